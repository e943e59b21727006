package com.smaato.soma;

import android.app.Activity;

/**
 * STAND-IN for the Smaato ad SDK's interstitial, an ad service that is not rebuilt here. show()
 * fetches and draws no ad: the interstitial closes at once.
 */
public class Interstitial {

    public Interstitial(Activity activity) {
    }

    public void show() {
    }
}
