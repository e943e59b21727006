package com.velrinia.tv.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.velrinia.tv.R;

/**
 * APP-WIDE CONSTANTS
 */
public class AppConstants {

    public static final boolean DEBUG = false;

    // The "api_domain" preference, when set, points the app at another server.
    public static String getApiDomain(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("api_domain", context.getString(R.string.api_domain));
    }
}
