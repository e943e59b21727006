/*
 * Static helpers for a network check, a one-button message dialog and the device's ANDROID_ID.
 */
package com.velrinia.tv.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * COMMON HELPERS
 */
public class Utils {

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the call returns null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showDialog(Context context, String message, String button) {
        // A null listener means the button only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(button, null)
                .show();
    }

    public static String getUniqueDeviceId(Context context) {
        // The sign-in request sends this ANDROID_ID as the device identifier.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
