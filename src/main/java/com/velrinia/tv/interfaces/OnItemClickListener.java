package com.velrinia.tv.interfaces;

import android.view.View;

/**
 * CLICK LISTENER FOR RECYCLERVIEW ITEMS
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
