package com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager that shows all its rows at full height instead of scrolling them, for grids
 * placed inside a scrolling page (picture grid, app icon grids): the page scrolls, the grid does
 * not.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        // GridLayoutManager measures a wrap-content grid with all its rows, so the grid is as
        // tall as its content.
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Scrolling is off along the grid's own direction, so the enclosing scrolling page handles
        // that direction instead.
        return getOrientation() != VERTICAL && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        // The same rule for a horizontal grid.
        return getOrientation() != HORIZONTAL && super.canScrollHorizontally();
    }
}
