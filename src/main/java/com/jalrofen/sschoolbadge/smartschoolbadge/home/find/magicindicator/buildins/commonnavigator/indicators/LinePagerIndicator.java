/*
 * The indicator keeps the title bounds it is handed in onPositionDataProvide, recomputes the line
 * rectangle from them on every onPageScrolled call, and onDraw paints that shared rectangle. Until
 * the bounds have arrived and a scroll has been reported, the rectangle has zero width and nothing
 * is drawn. onPageSelected and onPageScrollStateChanged do nothing, so the line depends only on
 * the scroll callbacks.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.buildins.UIUtil;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Line under the selected title that slides to the next title as the pager moves. Its width is
 * the title's width (MODE_MATCH_EDGE) or a fixed width centred on the title (MODE_EXACTLY); the
 * start and end interpolators shape how its left and right ends follow the pager, and with
 * several colours it fades from one page's colour to the next.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
    private int mMode = MODE_MATCH_EDGE;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private float mLineHeight;
    private float mLineWidth;
    private List<Integer> mColors = new ArrayList<>();
    private List<Rect> mPositionDataList = new ArrayList<>();

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    /**
     * Line width in pixels, used in MODE_EXACTLY.
     */
    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    /**
     * One colour per page, repeated when there are more pages than colours.
     */
    public void setColors(Integer... colors) {
        // An empty call leaves the list empty, and onPageScrolled then leaves the paint colour
        // unchanged.
        mColors = Arrays.asList(colors);
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        // A null argument falls back to linear, so getInterpolation in onPageScrolled never meets
        // null.
        mStartInterpolator = startInterpolator != null ? startInterpolator : new LinearInterpolator();
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator != null ? endInterpolator : new LinearInterpolator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle is zero until the first scroll with known bounds, so this skips drawing
        // before then.
        if (mLineRect.width() > 0) {
            // Half the height as the corner radius gives the line fully rounded ends.
            float radius = mLineHeight / 2f;
            canvas.drawRoundRect(mLineRect, radius, radius, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Without title bounds there is nothing to follow, and the line keeps its last rectangle.
        if (mPositionDataList.isEmpty()) {
            return;
        }
        if (!mColors.isEmpty()) {
            // Colours cycle by page: with 3 colours, position 4 takes colour 1 and the next page
            // colour 2, and an offset of 0.5 paints the colour halfway between them.
            int currentColor = mColors.get(Math.abs(position) % mColors.size());
            int nextColor = mColors.get(Math.abs(position + 1) % mColors.size());
            mPaint.setColor((Integer) mArgbEvaluator.evaluate(positionOffset, currentColor, nextColor));
        }
        int last = mPositionDataList.size() - 1;
        // Clamping keeps both indices inside the list; on the last page next is the same rect as
        // current, so the line stays put.
        Rect current = mPositionDataList.get(Math.min(Math.max(position, 0), last));
        Rect next = mPositionDataList.get(Math.min(Math.max(position + 1, 0), last));

        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;
        if (mMode == MODE_EXACTLY) {
            // The fixed width is centred on each title: a title centred at x=100 with a 30px line
            // gives ends at 85 and 115.
            leftX = current.exactCenterX() - mLineWidth / 2;
            nextLeftX = next.exactCenterX() - mLineWidth / 2;
            rightX = current.exactCenterX() + mLineWidth / 2;
            nextRightX = next.exactCenterX() + mLineWidth / 2;
        } else {
            leftX = current.left;
            nextLeftX = next.left;
            rightX = current.right;
            nextRightX = next.right;
        }
        // Each end moves by its own interpolator; with linear ones and offset 0.5 each end sits
        // halfway between the two titles, and unequal interpolators make the line stretch and then
        // shrink as it travels.
        mLineRect.left = leftX + (nextLeftX - leftX) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = rightX + (nextRightX - rightX) * mEndInterpolator.getInterpolation(positionOffset);
        // The line sits on the bottom edge of this view, mLineHeight pixels tall.
        mLineRect.bottom = getHeight();
        mLineRect.top = getHeight() - mLineHeight;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> dataList) {
        // The list is stored as given, not copied.
        mPositionDataList = dataList;
    }
}
