/*
 * Adds an equal margin around each RecyclerView item.
 */
package com.velrinia.tv.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * THE SAME SMALL MARGIN ON EVERY SIDE OF EACH GRID ITEM
 */
public class MarginDecorationEqual extends RecyclerView.ItemDecoration {

    private int margin;

    public MarginDecorationEqual(Context context) {
        // The margin is 4 dp converted to pixels and rounded, e.g. density 1.5 gives 6 px and
        // density 2.75 gives 11 px; two neighbouring items end up twice that distance apart.
        margin = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(margin, margin, margin, margin);
    }
}
