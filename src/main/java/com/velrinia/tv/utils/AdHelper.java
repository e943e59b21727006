package com.velrinia.tv.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.smaato.soma.BannerView;
import com.smaato.soma.Interstitial;
import com.velrinia.tv.activities.MovieDetailActivity;
import com.velrinia.tv.models.Film;

/**
 * BANNER AND INTERSTITIAL ADS
 */
public class AdHelper {

    // Starts loading the banner; the caller decides whether it is shown.
    public static void displayBanner(Context context, String tag, BannerView bannerView) {
        bannerView.loadBanner();
    }

    // Shows the interstitial, then opens the film's detail screen when openFilm is true.
    public static void displayInterstitial(Activity activity, Film film, boolean openFilm) {
        new Interstitial(activity).show();
        if (openFilm) {
            Intent intent = new Intent(activity, MovieDetailActivity.class);
            intent.putExtra("film", film);
            activity.startActivity(intent);
        }
    }
}
