package com.jalrofen.sschoolbadge.smartschoolbadge.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal picker of children: the item in the middle is the selected one. Scrolling snaps an
 * item to the centre, items shrink (setBaseScale) and fade (setBaseAlpha) with their distance
 * from the centre, and a scroll that settles on a new item reports it to the
 * OnViewSelectedListener. Side padding lets the first and last items reach the centre.
 */
public class GalleryRecycleView extends RecyclerView {
    /**
     * Settles a scroll with the child nearest the centre in the middle.
     */
    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();
    private boolean mCanScale;
    private boolean mCanAlpha;
    private float mBaseScale = 1f;
    private float mBaseAlpha = 1f;
    /**
     * Starts at 0, so settling on item 0 before any other item is never reported.
     */
    private int mCurrentPosition;
    private OnViewSelectedListener mOnViewSelectedListener;

    public GalleryRecycleView(Context context) {
        super(context);
        init();
    }

    public GalleryRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GalleryRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Items are drawn into the side padding; otherwise the neighbours of the centre item would
        // be cut off.
        setClipToPadding(false);
        mSnapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step, so size and alpha follow the finger continuously.
                applyTransforms();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A selection is reported only when scrolling stops, at most once per settle.
                if (newState == SCROLL_STATE_IDLE) {
                    View center = findCenterChild();
                    if (center == null) {
                        return;
                    }
                    int position = getChildAdapterPosition(center);
                    // NO_POSITION (a child being removed) and an unchanged position are not
                    // reported.
                    if (position != NO_POSITION && position != mCurrentPosition) {
                        mCurrentPosition = position;
                        if (mOnViewSelectedListener != null) {
                            mOnViewSelectedListener.onSelected(center, position);
                        }
                    }
                }
            }
        });
    }

    /**
     * Off by default, so nothing is scaled until this is set to true.
     */
    public void setCanScale(boolean canScale) {
        mCanScale = canScale;
    }

    /**
     * Off by default, so nothing fades until this is set to true.
     */
    public void setCanAlpha(boolean canAlpha) {
        mCanAlpha = canAlpha;
    }

    /**
     * Scale of an item one item-width or more away from the centre; the centre item is 1.
     */
    public void setBaseScale(float baseScale) {
        // Scales in between fall linearly: with 0.8, an item half a width off centre gets 0.9.
        mBaseScale = baseScale;
    }

    /**
     * Alpha of an item one item-width or more away from the centre; the centre item is 1.
     */
    public void setBaseAlpha(float baseAlpha) {
        mBaseAlpha = baseAlpha;
    }

    /**
     * Selects the item without telling the listener and brings it to the centre.
     */
    public void setSelectPosition(int position) {
        scrollToPosition(position);
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setOnViewSelectedListener(OnViewSelectedListener listener) {
        mOnViewSelectedListener = listener;
    }

    /**
     * Centres the item at once and makes it the current one, without telling the listener.
     */
    @Override
    public void scrollToPosition(final int position) {
        // Set before scrolling, so the next settle on this item is not reported as a new
        // selection.
        mCurrentPosition = position;
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            // With the side padding in place, offset 0 puts the item in the middle.
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            super.scrollToPosition(position);
        }
        // Posted because the children only take their new places after the next layout.
        post(new Runnable() {
            @Override
            public void run() {
                applyTransforms();
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 0) {
            int childWidth = getChildAt(0).getWidth();
            // The side padding centres one child, assuming every child is as wide as the first. A
            // 1080 px wide view with 300 px children gets 390 px on each side.
            int side = Math.max(0, (getWidth() - childWidth) / 2);
            // Padding is set only when it differs, because setPadding asks for a new layout and
            // would otherwise repeat endlessly.
            if (side != getPaddingLeft() || side != getPaddingRight()) {
                setPadding(side, getPaddingTop(), side, getPaddingBottom());
                // The padding moves the items, so the current one is centred again.
                LayoutManager manager = getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(mCurrentPosition, 0);
                }
            }
        }
        applyTransforms();
    }

    private View findCenterChild() {
        LayoutManager manager = getLayoutManager();
        if (manager == null) {
            return null;
        }
        return mSnapHelper.findSnapView(manager);
    }

    private void applyTransforms() {
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getWidth();
            // A child not yet measured is skipped, which also avoids dividing by a zero width.
            if (width == 0) {
                continue;
            }
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // Distance is measured in item widths and capped at 1. A 300 px wide child centred 150
            // px off gives 0.5.
            float fraction = Math.min(1f, Math.abs(childCenter - center) / width);
            if (mCanScale) {
                float scale = 1f - (1f - mBaseScale) * fraction;
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            if (mCanAlpha) {
                child.setAlpha(1f - (1f - mBaseAlpha) * fraction);
            }
        }
    }

    /**
     * Told the centre item's view and adapter position when a scroll settles on a new item.
     */
    public interface OnViewSelectedListener {
        void onSelected(View view, int position);
    }
}
