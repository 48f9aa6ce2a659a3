/*
 * Draws one column per entry of the value list and maps taps back to those columns with the same
 * geometry. loadData replaces the lists and the selection, then redraws. onDraw lays the chart out
 * afresh from the view's size and padding, and columnAt repeats the horizontal part of that
 * layout, so a tap lands on the column drawn under it. Title and date lists may be shorter than
 * the value list; missing labels are skipped and a null value counts as 0.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.myview.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar chart of one week's steps: one bar per day, scaled to the week's maximum, with the day name
 * and date under each bar. The selected day's bar is highlighted and carries its value; tapping a
 * column selects that day and reports its index to the OnBarClick listener.
 */
public class StackBarChart02View extends View {
    private static final int COLOR_BAR = Color.parseColor("#BFDDFE");
    private static final int COLOR_BAR_SELECTED = Color.parseColor("#3F9CFB");
    private static final int COLOR_TEXT = Color.parseColor("#999999");
    private static final int COLOR_TEXT_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_AXIS = Color.parseColor("#E5E5E5");

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBarRect = new RectF();

    /**
     * The lists are kept as given, not copied, so later changes to the caller's lists show at the
     * next draw.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<String> mDates = new ArrayList<>();
    private List<Double> mValues = new ArrayList<>();
    private double mMax;
    /**
     * -1, or any index outside the columns, highlights no day.
     */
    private int mSelected = -1;
    private OnBarClick mOnBarClick;
    private float mDownX;
    private float mDownY;

    public StackBarChart02View(Context context) {
        super(context);
        init();
    }

    public StackBarChart02View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StackBarChart02View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(sp(12));
        mAxisPaint.setColor(COLOR_AXIS);
        mAxisPaint.setStrokeWidth(dp(1));
    }

    /**
     * @param titles   day names under the bars
     * @param dates    dates under the day names (e.g. "05/12")
     * @param values   bar values, one per day
     * @param max      the largest value, drawn as a full-height bar (0 draws no bars)
     * @param selected index of the highlighted day
     */
    public void loadData(List<String> titles, List<String> dates, List<Double> values, double max, int selected) {
        mTitles = titles != null ? titles : new ArrayList<String>();
        mDates = dates != null ? dates : new ArrayList<String>();
        mValues = values != null ? values : new ArrayList<Double>();
        mMax = max;
        mSelected = selected;
        invalidate();
    }

    public void setOnBarClick(OnBarClick onBarClick) {
        mOnBarClick = onBarClick;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mValues.size();
        if (count == 0) {
            return;
        }
        // An 8dp margin inside the padding on each side; columnAt uses the same margins.
        float left = getPaddingLeft() + dp(8);
        float right = getWidth() - getPaddingRight() - dp(8);
        // For example, 700px between the margins and 7 values give 100px columns centred at 50,
        // 150 and so on; at density 1 the bars are min(45, 28) = 28px wide.
        float columnWidth = (right - left) / count;
        // One text line is 1.4 times the text size. Two lines (title and date) plus 8dp sit below
        // the baseline, and one line, for the selected value, sits above the plot top.
        float labelHeight = sp(12) * 1.4f;
        float bottomLabels = labelHeight * 2 + dp(8);
        float baseline = getHeight() - getPaddingBottom() - bottomLabels;
        float top = getPaddingTop() + labelHeight + dp(8);
        float barWidth = Math.min(columnWidth * 0.45f, dp(28));

        canvas.drawLine(left, baseline, right, baseline, mAxisPaint);
        for (int i = 0; i < count; i++) {
            boolean selected = i == mSelected;
            float centerX = left + columnWidth * (i + 0.5f);
            double value = mValues.get(i) != null ? mValues.get(i) : 0;
            if (mMax > 0 && value > 0) {
                // Height is proportional to value / mMax over the plot area, e.g. 5000 of a 10000
                // maximum draws half the height.
                float barHeight = (float) (value / mMax * (baseline - top));
                mBarRect.set(centerX - barWidth / 2, baseline - barHeight, centerX + barWidth / 2, baseline);
                mBarPaint.setColor(selected ? COLOR_BAR_SELECTED : COLOR_BAR);
                canvas.drawRoundRect(mBarRect, dp(3), dp(3), mBarPaint);
            }
            if (selected) {
                mTextPaint.setColor(COLOR_BAR_SELECTED);
                // Computed again because no bar is drawn for a zero value or a zero maximum; the
                // label then sits just above the baseline.
                float barTop = mMax > 0 ? baseline - (float) (value / mMax * (baseline - top)) : baseline;
                // The value is cut to a whole number, e.g. 1234.9 shows as 1234.
                canvas.drawText(String.valueOf((long) value), centerX, barTop - dp(6), mTextPaint);
            }
            mTextPaint.setColor(selected ? COLOR_TEXT_SELECTED : COLOR_TEXT);
            if (i < mTitles.size()) {
                canvas.drawText(mTitles.get(i), centerX, baseline + dp(4) + labelHeight, mTextPaint);
            }
            if (i < mDates.size()) {
                canvas.drawText(mDates.get(i), centerX, baseline + dp(4) + labelHeight * 2, mTextPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // DOWN is consumed so that the UP of the same gesture reaches this view.
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Only a tap counts; a finger that moved a touch slop or more in either direction
                // selects nothing.
                if (Math.abs(event.getX() - mDownX) < slop && Math.abs(event.getY() - mDownY) < slop) {
                    int index = columnAt(event.getX());
                    if (index >= 0) {
                        mSelected = index;
                        invalidate();
                        // The click goes through performClick so that the platform click handling
                        // and accessibility events still run.
                        performClick();
                        if (mOnBarClick != null) {
                            mOnBarClick.onClick(index);
                        }
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private int columnAt(float x) {
        int count = mValues.size();
        if (count == 0) {
            return -1;
        }
        float left = getPaddingLeft() + dp(8);
        float right = getWidth() - getPaddingRight() - dp(8);
        // Taps in the side margins or the padding hit no column.
        if (x < left || x >= right) {
            return -1;
        }
        // The offset is divided by the column width, and min keeps float rounding at the right
        // edge from yielding count.
        return Math.min(count - 1, (int) ((x - left) / ((right - left) / count)));
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float sp(float value) {
        return value * getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Told the index of the tapped day's bar.
     */
    public interface OnBarClick {
        void onClick(int position);
    }
}
