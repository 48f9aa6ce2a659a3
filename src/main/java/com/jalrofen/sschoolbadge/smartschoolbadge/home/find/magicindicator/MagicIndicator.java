/*
 * Hosts at most one CommonNavigator filling the whole frame and forwards pager events to it;
 * setting a navigator replaces the old one, and every forward is a no-op while none is set.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Frame holding a page-title navigator (CommonNavigator) and passing the pager's scroll,
 * selection and scroll-state events on to it; ViewPagerHelper.bind connects it to a ViewPager.
 */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again returns at once, so its views are not rebuilt.
        if (mNavigator == navigator) {
            return;
        }
        // The old navigator is removed first; passing null leaves the frame empty and turns later
        // page events into no-ops.
        removeAllViews();
        mNavigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Called after addView, so the navigator builds its scroll strip, titles and indicator
            // only once it sits in this frame.
            navigator.onAttachToMagicIndicator();
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }
}
