package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Supplies a CommonNavigator with its titles and its indicator.
 */
public abstract class CommonNavigatorAdapter {

    /**
     * Number of pages, and so of titles; title indexes run from 0 to this count minus 1.
     */
    public abstract int getCount();

    /**
     * The title view of page index; it must be a View implementing IPagerTitleView.
     */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * The indicator drawn under the titles, a View implementing IPagerIndicator, or null for none.
     */
    public abstract IPagerIndicator getIndicator(Context context);
}
