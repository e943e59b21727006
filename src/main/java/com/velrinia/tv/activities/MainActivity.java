/*
 * Hosts a PlaylistFragment that fills the whole content area.
 */
package com.velrinia.tv.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.velrinia.tv.fragments.PlaylistFragment;

/**
 * LAUNCHER ACTIVITY: SHOWS THE PLAYLIST
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the existing fragment, so adding it only
        // on a first start keeps a single copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new PlaylistFragment())
                    .commit();
        }
    }
}
