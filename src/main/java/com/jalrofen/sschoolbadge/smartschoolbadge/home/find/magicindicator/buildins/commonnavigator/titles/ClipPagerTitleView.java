/*
 * Each title callback sets two shared values, the covered fraction mClipPercent and the side it
 * grows from, mLeftToRight, and invalidates. onDraw reads them: it draws the whole text in the
 * text colour, then draws it again in the clip colour inside a clip rectangle of that fraction of
 * the width. Selection sets the fraction to 1 or 0; onEnter and onLeave set it in between.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.buildins.UIUtil;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Page title drawn in the text colour with the clip colour painted over part of it: all of it
 * when selected, none when not, and while the pager moves a part that grows or shrinks from the
 * side the pager is coming from.
 */
public class ClipPagerTitleView extends View implements IPagerTitleView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private int mTextColor;
    private int mClipColor;
    private boolean mLeftToRight;
    private float mClipPercent;
    private final int mHorizontalPadding;

    public ClipPagerTitleView(Context context) {
        super(context);
        mHorizontalPadding = UIUtil.dip2px(context, 10);
        mPaint.setTextSize(UIUtil.dip2px(context, 16));
    }

    public void setText(String text) {
        // Null becomes an empty string, so measuring and drawing always get text.
        mText = text != null ? text : "";
        requestLayout();
        invalidate();
    }

    /**
     * Text size in pixels.
     */
    public void setTextSize(float textSize) {
        mPaint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        mClipColor = clipColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // The width is the text width plus 10dp on each side plus the view's own padding. The
        // height is the full font extent plus the padding. resolveSize then fits both to the
        // parent's limits.
        int width = (int) Math.ceil(mPaint.measureText(mText)) + mHorizontalPadding * 2 + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.bottom - fm.top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = (getWidth() - mPaint.measureText(mText)) / 2f;
        // Because ascent is negative, this centres the text vertically: with a height of 60,
        // ascent -30 and descent 8, the baseline is at 41.
        float y = (getHeight() - fm.descent - fm.ascent) / 2f;

        mPaint.setColor(mTextColor);
        canvas.drawText(mText, x, y, mPaint);

        // With nothing covered, the second pass and its save and restore are skipped.
        if (mClipPercent <= 0f) {
            return;
        }
        // The save and restore keep the clip from reaching anything drawn after this view.
        canvas.save();
        if (mLeftToRight) {
            // For a width of 100 and a fraction of 0.3, the clip colour covers 0–30 from the left,
            // or 70–100 from the right otherwise.
            canvas.clipRect(0, 0, getWidth() * mClipPercent, getHeight());
        } else {
            canvas.clipRect(getWidth() * (1 - mClipPercent), 0, getWidth(), getHeight());
        }
        mPaint.setColor(mClipColor);
        canvas.drawText(mText, x, y, mPaint);
        canvas.restore();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        mClipPercent = 1f;
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        mClipPercent = 0f;
        invalidate();
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The clip colour recedes towards the side the pager is moving to.
        mLeftToRight = !leftToRight;
        // A leavePercent of 0.25 leaves three quarters still covered.
        mClipPercent = 1f - leavePercent;
        invalidate();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        mLeftToRight = leftToRight;
        mClipPercent = enterPercent;
        invalidate();
    }
}
