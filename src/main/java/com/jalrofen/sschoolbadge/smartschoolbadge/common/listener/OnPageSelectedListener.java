/*
 * Adapts ViewPager.OnPageChangeListener so that subclasses only need to implement onPageSelected,
 * because the scroll and scroll-state callbacks are left as no-ops.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.common.listener;

import androidx.viewpager.widget.ViewPager;

public abstract class OnPageSelectedListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
