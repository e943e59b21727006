package com.smaato.soma;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * STAND-IN for the Smaato ad SDK's banner view, an ad service that is not rebuilt here: an empty
 * view. No ad is fetched or drawn.
 */
public class BannerView extends FrameLayout {

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadBanner() {
    }

    public void pauseAutoReload() {
    }
}
