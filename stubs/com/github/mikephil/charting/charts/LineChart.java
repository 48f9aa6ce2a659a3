// Small working replacement for MPAndroidChart 2.x's LineChart: a View that draws the lines of its
// LineData over a grid, scaled to the data range, with x labels, y labels, value labels and a
// description; it can be dragged and zoomed along x.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Line chart over x indexes 0..n-1 (the LineData's x labels). The visible x window is at most
 * {@link #setVisibleXRangeMaximum} wide and can be dragged (and zoomed along x) by touch; the y
 * range covers the entries (all of them, or the visible ones with auto scaling) with 10% room
 * above and below.
 */
public class LineChart extends View {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final DecimalFormat mDefaultFormat = new DecimalFormat("0.0");
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    private LineData mData;
    /**
     * The description starts empty, so nothing is drawn in the corner until one is set;
     * MPAndroidChart's chart instead shows the text "Description" there by default.
     */
    private String mDescription = "";
    private int mDescriptionColor = 0xFF000000;
    private boolean mAutoScaleMinMax;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    /** Width of the visible x window, in x index units. */
    private float mVisibleRange = -1;
    /** x value at the left edge of the data area. */
    private float mLowX;

    private float mDownX;
    private float mDownLowX;
    private final ScaleGestureDetector mScaleDetector;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float center = mLowX + mVisibleRange / 2f;
                mVisibleRange = clampRange(mVisibleRange / detector.getScaleFactor());
                mLowX = clampLow(center - mVisibleRange / 2f);
                invalidate();
                return true;
            }
        });
    }

    // ---- settings ----

    public void setData(LineData data) {
        mData = data;
        mVisibleRange = clampRange(totalRange());
        mLowX = clampLow(mLowX);
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Text drawn in the bottom right corner; empty draws none. */
    public void setDescription(String description) {
        mDescription = description == null ? "" : description;
        invalidate();
    }

    public void setDescriptionColor(int color) {
        mDescriptionColor = color;
        invalidate();
    }

    /** true: the y range follows the entries in the visible window; false: all entries. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMax = enabled;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** Zooming along both axes; this chart only ever zooms along x. */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    /** The y axis always shows its whole range here, so there is nothing to zoom. */
    public void setScaleYEnabled(boolean enabled) {
    }

    /** At most this many x units are shown at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = Math.max(1f, maxXRange);
        mVisibleRange = clampRange(mVisibleRange < 0 ? totalRange() : mVisibleRange);
        mLowX = clampLow(mLowX);
        invalidate();
    }

    /** Scrolls so that x is at the left edge (as far as the data allows). */
    public void moveViewToX(float xIndex) {
        mLowX = clampLow(xIndex);
        invalidate();
    }

    // ---- geometry ----

    private int xCount() {
        return mData == null ? 0 : mData.getXVals().size();
    }

    private float totalRange() {
        return Math.max(1f, xCount() - 1);
    }

    private float clampRange(float range) {
        return Math.max(Math.min(1f, totalRange()), Math.min(range, Math.min(totalRange(), mVisibleXRangeMaximum)));
    }

    private float clampLow(float low) {
        float visible = mVisibleRange < 0 ? totalRange() : mVisibleRange;
        return Math.max(0f, Math.min(low, totalRange() - visible));
    }

    private float px(float x) {
        RectF c = mViewPortHandler.getContentRect();
        return c.left + (x - mLowX) / mVisibleRange * c.width();
    }

    private float py(float value, float yMin, float yMax) {
        RectF c = mViewPortHandler.getContentRect();
        return c.bottom - (value - yMin) / (yMax - yMin) * c.height();
    }

    /** {min, max} of the y axis, with 10% room; a flat line gets one unit each side. */
    private float[] yRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        if (mData != null) {
            for (LineDataSet set : mData.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    if (mAutoScaleMinMax && (e.getXIndex() < mLowX - 1 || e.getXIndex() > mLowX + mVisibleRange + 1)) {
                        continue;
                    }
                    min = Math.min(min, e.getVal());
                    max = Math.max(max, e.getVal());
                }
            }
        }
        if (min > max) {
            return new float[]{0f, 1f};
        }
        float room = (max - min) * 0.1f;
        if (room == 0f) {
            room = 1f;
        }
        return new float[]{min - room, max + room};
    }

    /** A round step (1, 2 or 5 times a power of ten) giving about five intervals. */
    private static float labelStep(float range) {
        double raw = range / 5.0;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normal = raw / magnitude;
        double step = normal > 5 ? 10 : normal > 2 ? 5 : normal > 1 ? 2 : 1;
        return (float) (step * magnitude);
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        // No legend is drawn anywhere in this stub, whereas MPAndroidChart draws a legend for its
        // data sets by default.
        super.onDraw(canvas);
        if (mData == null || xCount() == 0) {
            return;
        }
        float[] range = yRange();
        float yMin = range[0];
        float yMax = range[1];
        float step = labelStep(yMax - yMin);
        float first = (float) (Math.ceil(yMin / step) * step);

        // offsets for the labels around the data area
        float gap = 6 * mDensity;
        mPaint.setTextSize(mAxisLeft.getTextSize() * mDensity);
        float yLabelWidth = 0;
        for (float v = first; v <= yMax; v += step) {
            yLabelWidth = Math.max(yLabelWidth, mPaint.measureText(mDefaultFormat.format(v)));
        }
        boolean leftOutside = mAxisLeft.isEnabled() && mAxisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        boolean rightOutside = mAxisRight.isEnabled() && mAxisRight.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        mPaint.setTextSize(mXAxis.getTextSize() * mDensity);
        float xLabelHeight = mXAxis.isEnabled() ? mPaint.getFontSpacing() + gap : 0;
        float valueRoom = 2 * gap + mPaint.getFontSpacing();
        // room for half a label (x or value) beside the first and last points
        float xHalf = 0;
        for (String label : mData.getXVals()) {
            xHalf = Math.max(xHalf, mPaint.measureText(label == null ? "" : label) / 2f);
        }
        mPaint.setTextSize(9 * mDensity);
        float valueHalf = mPaint.measureText(mDefaultFormat.format(yMax)) / 2f;
        float left = getPaddingLeft() + gap + (leftOutside ? yLabelWidth + gap : xHalf);
        float right = getWidth() - getPaddingRight() - Math.max(gap, Math.max(valueHalf, xHalf))
                - (rightOutside ? yLabelWidth + gap : 0);
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float top = getPaddingTop() + valueRoom + (xBottom ? 0 : xLabelHeight);
        float bottom = getHeight() - getPaddingBottom() - gap - (xBottom ? xLabelHeight : 0);
        if (right <= left || bottom <= top) {
            return;
        }
        mViewPortHandler.setContentRect(left, top, right, bottom);

        drawYAxis(canvas, mAxisLeft, yMin, yMax, first, step, true);
        drawYAxis(canvas, mAxisRight, yMin, yMax, first, step, false);
        drawXAxis(canvas, xBottom);

        canvas.save();
        canvas.clipRect(left - valueHalf, 0, right + valueHalf, getHeight());
        for (int i = 0; i < mData.getDataSets().size(); i++) {
            drawDataSet(canvas, mData.getDataSets().get(i), i, yMin, yMax);
        }
        canvas.restore();

        if (mDescription.length() > 0) {
            mPaint.setPathEffect(null);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mDescriptionColor);
            mPaint.setTextSize(8 * mDensity);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - getPaddingRight() - gap, getHeight() - getPaddingBottom() - gap, mPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float yMin, float yMax, float first, float step, boolean isLeft) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        float gap = 6 * mDensity;
        for (float v = first; v <= yMax; v += step) {
            float y = py(v, yMin, yMax);
            // Horizontal grid lines come only from the left axis in this stub, so turning them on
            // for the right axis has no effect; in MPAndroidChart each enabled y axis draws its
            // own grid lines.
            if (axis.isDrawGridLinesEnabled() && isLeft) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(mDensity);
                mPaint.setColor(axis.getGridColor());
                mPaint.setPathEffect(axis.getGridDashPathEffect());
                Path grid = new Path();
                grid.moveTo(c.left, y);
                grid.lineTo(c.right, y);
                canvas.drawPath(grid, mPaint);
            }
            mPaint.setPathEffect(null);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(axis.getTextColor());
            mPaint.setTextSize(axis.getTextSize() * mDensity);
            boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
            mPaint.setTextAlign(isLeft == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = isLeft ? (outside ? c.left - gap : c.left + gap) : (outside ? c.right + gap : c.right - gap);
            canvas.drawText(mDefaultFormat.format(v), x, y + mPaint.getTextSize() / 3f, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setPathEffect(null);
        mPaint.setColor(axis.getAxisLineColor());
        float x = isLeft ? c.left : c.right;
        canvas.drawLine(x, c.top, x, c.bottom, mPaint);
    }

    private void drawXAxis(Canvas canvas, boolean atBottom) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        List<String> labels = mData.getXVals();
        mPaint.setTextSize(mXAxis.getTextSize() * mDensity);
        // draw every modulus-th label, widening the step while labels would overlap
        float unit = c.width() / mVisibleRange;
        float widest = 0;
        for (String label : labels) {
            widest = Math.max(widest, mPaint.measureText(label == null ? "" : label));
        }
        float needed = widest + mXAxis.getSpaceBetweenLabels() * mPaint.measureText("h");
        int modulus = 1;
        if (unit < needed) {
            modulus = mXAxis.getSpaceBetweenLabels() + 1;
            while (unit * modulus < needed) {
                modulus++;
            }
        }
        float labelY = atBottom ? c.bottom + 6 * mDensity + mPaint.getTextSize() : c.top - 6 * mDensity;
        for (int i = 0; i < labels.size(); i++) {
            float x = px(i);
            if (x < c.left - 1 || x > c.right + 1) {
                continue;
            }
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(mDensity);
                mPaint.setColor(mXAxis.getGridColor());
                mPaint.setPathEffect(mXAxis.getGridDashPathEffect());
                Path grid = new Path();
                grid.moveTo(x, c.top);
                grid.lineTo(x, c.bottom);
                canvas.drawPath(grid, mPaint);
            }
            if (i % modulus != 0 || labels.get(i) == null) {
                continue;
            }
            mPaint.setPathEffect(null);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mXAxis.getTextColor());
            float half = mPaint.measureText(labels.get(i)) / 2f;
            float labelX = x;
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                labelX = Math.max(half, Math.min(getWidth() - half, labelX));
            }
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(labels.get(i), labelX, labelY, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        mPaint.setColor(mXAxis.getAxisLineColor());
        float y = atBottom ? c.bottom : c.top;
        canvas.drawLine(c.left, y, c.right, y, mPaint);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, int index, float yMin, float yMax) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        int n = entries.size();
        float[] xs = new float[n];
        float[] ys = new float[n];
        for (int i = 0; i < n; i++) {
            xs[i] = px(entries.get(i).getXIndex());
            ys[i] = py(entries.get(i).getVal(), yMin, yMax);
        }
        Path line = new Path();
        line.moveTo(xs[0], ys[0]);
        float k = set.getCubicIntensity();
        for (int j = 1; j < n; j++) {
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                int before = Math.max(j - 2, 0);
                int after = Math.min(j + 1, n - 1);
                float c1x = xs[j - 1] + (xs[j] - xs[before]) * k;
                float c1y = ys[j - 1] + (ys[j] - ys[before]) * k;
                float c2x = xs[j] - (xs[after] - xs[j - 1]) * k;
                float c2y = ys[j] - (ys[after] - ys[j - 1]) * k;
                line.cubicTo(c1x, c1y, c2x, c2y, xs[j], ys[j]);
            } else {
                line.lineTo(xs[j], ys[j]);
            }
        }
        mPaint.setPathEffect(null);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(set.getColor());
        canvas.drawPath(line, mPaint);

        ValueFormatter formatter = mData.getValueFormatter();
        mPaint.setTextSize(9 * mDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            canvas.drawCircle(xs[i], ys[i], 4 * mDensity, mPaint);
            Entry e = entries.get(i);
            String text = formatter != null
                    ? formatter.getFormattedValue(e.getVal(), e, index, mViewPortHandler)
                    : mDefaultFormat.format(e.getVal());
            mPaint.setColor(0xFF3F3F3F);
            canvas.drawText(text == null ? "" : text, xs[i], ys[i] - 7 * mDensity, mPaint);
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        if (mScaleXEnabled) {
            mScaleDetector.onTouchEvent(event);
        }
        float width = mViewPortHandler.contentWidth();
        // Touch here only drags and pinches along x: taps do not highlight a value, double taps do
        // not zoom and a drag stops dead on release, unlike MPAndroidChart, where tap
        // highlighting, double-tap zoom and fling deceleration are on by default.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownLowX = mLowX;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragEnabled && width > 0 && event.getPointerCount() == 1) {
                    mLowX = clampLow(mDownLowX - (event.getX() - mDownX) / width * mVisibleRange);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                mDownX = event.getX();
                mDownLowX = mLowX;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }
}
