package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontally scrolling strip of page titles from a CommonNavigatorAdapter, with the adapter's
 * indicator drawn under them. While the pager moves, the two titles between which it is moving
 * get onLeave/onEnter with the fraction moved, the others stay deselected; the strip scrolls to
 * keep the current title in the middle. With skim-over off, titles merely passed over during a
 * jump to a far page are not animated.
 */
public class CommonNavigator extends FrameLayout {
    /**
     * Title bounds in content coordinates, rebuilt on every layout. The indicator and
     * scrollToTitle read the same list.
     */
    private final List<Rect> mPositionDataList = new ArrayList<>();
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private boolean mSkimOver;
    /**
     * An adapter set before attachment is only stored; init runs once onAttachToMagicIndicator is
     * called.
     */
    private boolean mAttached;

    private int mSelectedIndex;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    /**
     * Position plus offset from the last scroll event, used only to tell the scroll direction.
     */
    private float mLastPositionOffsetSum;
    /** How selected each title was last drawn: 0 not at all, 1 fully. */
    private float[] mLevels = new float[0];

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Whether titles passed over during a jump to a far page animate too.
     */
    public void setSkimOver(boolean skimOver) {
        mSkimOver = skimOver;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mAttached) {
            init();
        }
    }

    /**
     * Called by MagicIndicator.setNavigator once the navigator is in place.
     */
    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    private void init() {
        // Rebuilds everything, so a new adapter fully replaces the old titles and indicator.
        removeAllViews();
        mPositionDataList.clear();
        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        // Stretches the content to at least the navigator's width, so the indicator layer spans it
        // even when the titles are narrower.
        mScrollView.setFillViewport(true);
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        FrameLayout content = new FrameLayout(context);
        // WRAP_CONTENT width lets the content grow past the navigator, which is what makes the
        // strip scroll.
        mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new FrameLayout(context);
        // Added before the title container, so the indicator is drawn beneath the titles.
        content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        int count = mAdapter.getCount();
        // One level per adapter position. setLevel ignores indices beyond it.
        mLevels = new float[count];
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            if (title instanceof View) {
                mTitleContainer.addView((View) title, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Keeps the selection valid when the new adapter has fewer titles; zero titles gives index
        // 0.
        if (mSelectedIndex >= count) {
            mSelectedIndex = Math.max(0, count - 1);
        }
        // Runs before layout, so positions are still empty here and scrolling waits for onLayout.
        dispatchSelection();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View child = mTitleContainer.getChildAt(i);
            mPositionDataList.add(new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        // Only when idle: the selected state is reapplied and the strip jumps to it without
        // animation. During a scroll, the pager's own events keep both up to date.
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            onPageScrolled(mSelectedIndex, 0f, 0);
            scrollToTitle(mSelectedIndex, 0f, false);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = mTitleContainer.getChildCount();
        // For example, position 2 with offset 0.25 gives 2.25. A sum not below the previous one
        // counts as moving right.
        float offsetSum = position + positionOffset;
        boolean leftToRight = offsetSum >= mLastPositionOffsetSum;
        mLastPositionOffsetSum = offsetSum;
        // May equal the title count on the last page; then no title matches it.
        int next = position + 1;
        // Without skim-over, a settling jump only animates the titles next to the target page.
        boolean animate = mSkimOver || mScrollState != ViewPager.SCROLL_STATE_SETTLING
                || position == mSelectedIndex || next == mSelectedIndex;
        for (int i = 0; i < count; i++) {
            if (animate && i == position) {
                setLevel(i, 1f - positionOffset, leftToRight, true);
            } else if (animate && i == next) {
                setLevel(i, positionOffset, leftToRight, false);
            } else if (mScrollState == ViewPager.SCROLL_STATE_IDLE && i == mSelectedIndex) {
                setLevel(i, 1f, leftToRight, false);
            } else {
                setLevel(i, 0f, leftToRight, true);
            }
        }
        // While idle, the strip is scrolled by onLayout and onPageSelected instead.
        if (mScrollState != ViewPager.SCROLL_STATE_IDLE) {
            scrollToTitle(position, positionOffset, false);
        }
    }

    /**
     * Moves title i to the given selection level through onEnter or onLeave. The title at the
     * pager's left position leaves as the pager moves right, the one after it enters, and the
     * other way round when moving left.
     */
    private void setLevel(int i, float level, boolean leftToRight, boolean leftTitle) {
        // An unchanged level is skipped, so titles do not get repeated onEnter/onLeave calls.
        if (i >= mLevels.length || mLevels[i] == level) {
            return;
        }
        mLevels[i] = level;
        IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
        int count = mTitleContainer.getChildCount();
        // Moving right, the left title leaves and the right one enters; moving left, the reverse.
        // onLeave gets the fraction left, e.g. level 0.3 gives 0.7.
        boolean entering = leftTitle != leftToRight;
        if (entering) {
            title.onEnter(i, count, level, leftToRight);
        } else {
            title.onLeave(i, count, 1f - level, leftToRight);
        }
    }

    public void onPageSelected(int position) {
        if (mAdapter == null) {
            return;
        }
        // Stored even mid-scroll, so the animate rule and the final idle dispatch use the new
        // target.
        mSelectedIndex = position;
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        // Only when idle, e.g. a page change without animation. Otherwise the full selection waits
        // for the idle state.
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            dispatchSelection();
            scrollToTitle(position, 0f, true);
        }
    }

    public void onPageScrollStateChanged(int state) {
        // Stored before the adapter check, so the state is right if an adapter arrives later.
        mScrollState = state;
        if (mAdapter == null) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Settles every title to its full state, clearing any partial level left by the
            // scroll.
            dispatchSelection();
        }
    }

    /**
     * Makes the selected title fully selected and every other one fully deselected.
     */
    private void dispatchSelection() {
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            // The full enter/leave follows, so titles that only animate in onEnter/onLeave
            // (e.g. a scale) end in the same state.
            if (i == mSelectedIndex) {
                title.onSelected(i, count);
                title.onEnter(i, count, 1f, true);
                // Keeping mLevels in step lets setLevel skip calls that would repeat this state.
                mLevels[i] = 1f;
            } else {
                title.onDeselected(i, count);
                title.onLeave(i, count, 1f, true);
                mLevels[i] = 0f;
            }
        }
        // Resets the direction baseline to the selected page, so the next scroll's direction is
        // measured from there.
        mLastPositionOffsetSum = mSelectedIndex;
    }

    /**
     * Scrolls the strip so the point between title position and the next one, offset of the way,
     * sits in the middle of the navigator.
     */
    private void scrollToTitle(int position, float offset, boolean smooth) {
        if (mScrollView == null || mPositionDataList.isEmpty()) {
            return;
        }
        // Clamped to existing titles. On the last title, next is the title itself, so the offset
        // has no effect.
        int current = Math.min(Math.max(position, 0), mPositionDataList.size() - 1);
        int next = Math.min(current + 1, mPositionDataList.size() - 1);
        float currentCenter = mPositionDataList.get(current).exactCenterX();
        float nextCenter = mPositionDataList.get(next).exactCenterX();
        // For example, centres 300 and 500, offset 0.25, width 400 give 350 - 200 = 150. The
        // scroll view keeps the value within its range.
        int target = (int) (currentCenter + (nextCenter - currentCenter) * offset - getWidth() / 2f);
        if (smooth) {
            mScrollView.smoothScrollTo(target, 0);
        } else {
            mScrollView.scrollTo(target, 0);
        }
    }
}
