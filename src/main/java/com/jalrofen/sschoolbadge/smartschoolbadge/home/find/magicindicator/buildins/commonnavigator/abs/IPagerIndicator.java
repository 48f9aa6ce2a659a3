package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark a CommonNavigator draws under its titles (it must be a View), following the pager.
 */
public interface IPagerIndicator {
    /**
     * Same meaning as a ViewPager scroll callback: positionOffset runs from 0 at position to 1 at
     * position + 1.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * The bounds of each title, in the indicator's coordinates, after the titles are laid out.
     */
    void onPositionDataProvide(List<Rect> dataList);
}
