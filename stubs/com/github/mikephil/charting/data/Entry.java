// Small working replacement for MPAndroidChart 2.x's Entry: one value at an x index.
package com.github.mikephil.charting.data;

/**
 * A value plotted at the x label with index xIndex.
 */
public class Entry {

    private final float mVal;
    private final int mXIndex;

    public Entry(float val, int xIndex) {
        this.mVal = val;
        this.mXIndex = xIndex;
    }

    public float getVal() {
        return mVal;
    }

    public int getXIndex() {
        return mXIndex;
    }
}
