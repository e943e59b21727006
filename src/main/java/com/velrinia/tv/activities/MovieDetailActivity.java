/*
 * Sets the screen title to the title of the Film passed as the "film" parcelable extra, which the
 * intent must carry.
 */
package com.velrinia.tv.activities;

import android.app.Activity;
import android.os.Bundle;

import com.velrinia.tv.models.Film;

/**
 * MOVIE DETAIL SCREEN: SHOWS THE "film" EXTRA'S TITLE
 */
public class MovieDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Film film = getIntent().getParcelableExtra("film");
        setTitle(film.getTitle());
    }
}
