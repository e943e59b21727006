package com.velrinia.tv.activities;

import android.app.Activity;
import android.os.Bundle;

import com.velrinia.tv.R;

/**
 * SETTINGS SCREEN; WITH "pay" IT ASKS FOR A PREMIUM MEMBERSHIP
 */
public class SettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("pay")) {
            setTitle(R.string.premium_required);
        }
    }
}
