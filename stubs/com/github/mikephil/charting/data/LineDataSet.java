// Small working replacement for MPAndroidChart 2.x's LineDataSet: the entries of one line and how
// the line is drawn between them.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a LineChart: its entries, colour and drawing mode (the label is not drawn).
 */
public class LineDataSet {

    /** How points are joined: straight segments or a smooth cubic curve. */
    public enum Mode {
        LINEAR,
        CUBIC_BEZIER
    }

    private final List<Entry> mEntries;
    private Mode mMode = Mode.LINEAR;
    private float mCubicIntensity = 0.2f;
    private final int mColor = Color.rgb(140, 234, 255);

    /**
     * The label is ignored in this stub, while MPAndroidChart keeps it as the data set's label.
     */
    public LineDataSet(List<Entry> entries, String label) {
        this.mEntries = entries == null ? new ArrayList<Entry>() : entries;
    }

    public List<Entry> getEntries() {
        return mEntries;
    }

    public void setMode(Mode mode) {
        this.mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    /** Curve strength for CUBIC_BEZIER, kept within 0.05..1. */
    public void setCubicIntensity(float intensity) {
        this.mCubicIntensity = Math.max(0.05f, Math.min(1f, intensity));
    }

    public float getCubicIntensity() {
        return mCubicIntensity;
    }

    public int getColor() {
        return mColor;
    }
}
