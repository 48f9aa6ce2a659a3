package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid (none at its outer edges), painted in the given colour
 * unless it is transparent.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontalSpace;
    private final int mVerticalSpace;
    private final Paint mPaint = new Paint();

    /**
     * @param color           colour of the gaps (0 / Color.TRANSPARENT: not painted)
     * @param horizontalSpace gap between columns, in pixels
     * @param verticalSpace   gap between rows, in pixels
     */
    public DividerGridItemDecoration(int color, int horizontalSpace, int verticalSpace) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any other layout counts as a single column: no column gaps, only row gaps.
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        // This assumes every item takes one span; wider items would shift the computed columns.
        int column = position % spanCount;
        // Each cell gives up the same total width, so the cells stay equally wide.
        outRect.left = column * mHorizontalSpace / spanCount;
        // Gap 12 with 3 columns: left/right are 0/8, 4/4 and 8/0, so each cell loses 8px.
        outRect.right = mHorizontalSpace - (column + 1) * mHorizontalSpace / spanCount;
        // The first row has no gap above it; every later row has one.
        outRect.top = position >= spanCount ? mVerticalSpace : 0;
        outRect.bottom = 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A transparent colour skips painting, but the offsets still leave the gaps.
        if (Color.alpha(mPaint.getColor()) == 0) {
            return;
        }
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Reusing getItemOffsets paints exactly the space reserved; the side strips reach up
            // over the row gap, so the corners are filled too.
            getItemOffsets(offsets, child, parent, state);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            if (offsets.left > 0) {
                c.drawRect(left - offsets.left, top - offsets.top, left, bottom, mPaint);
            }
            if (offsets.right > 0) {
                c.drawRect(right, top - offsets.top, right + offsets.right, bottom, mPaint);
            }
            if (offsets.top > 0) {
                c.drawRect(left, top - offsets.top, right, top, mPaint);
            }
        }
    }
}
