// Small working replacement for MPAndroidChart 2.x's AxisBase: the settings shared by the x and
// y axes of a chart.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

/**
 * Whether an axis is drawn, its line, label text and grid line settings.
 */
public abstract class AxisBase {

    private boolean mEnabled = true;
    private int mAxisLineColor = Color.GRAY;
    private float mTextSize = 10f;
    private int mTextColor = Color.BLACK;
    private boolean mDrawGridLines = true;
    private int mGridColor = Color.rgb(200, 200, 200);
    private DashPathEffect mGridDashPathEffect;

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setAxisLineColor(int color) {
        this.mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    /** Label text size in dp, kept within 6..24. */
    public void setTextSize(float size) {
        // The size is stored in dp as given, whereas MPAndroidChart converts it to pixels, so
        // getTextSize returns dp here.
        this.mTextSize = Math.max(6f, Math.min(24f, size));
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextColor(int color) {
        this.mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setDrawGridLines(boolean draw) {
        this.mDrawGridLines = draw;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setGridColor(int color) {
        this.mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    /** Draws the grid lines dashed: dashes of lineLength, gaps of spaceLength. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }
}
