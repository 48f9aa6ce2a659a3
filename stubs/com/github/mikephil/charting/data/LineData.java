// Small working replacement for MPAndroidChart 2.x's LineData: the x labels and the lines of a
// LineChart, with the formatter of the value labels.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * X labels (one per x index) and the data sets drawn over them.
 */
public class LineData {

    private final List<String> mXVals;
    private final List<LineDataSet> mDataSets;
    private ValueFormatter mValueFormatter;

    public LineData(List<String> xVals, LineDataSet dataSet) {
        this.mXVals = xVals == null ? new ArrayList<String>() : xVals;
        // This stub uses a fixed one-item list, while MPAndroidChart keeps a growable ArrayList.
        this.mDataSets = dataSet == null ? new ArrayList<LineDataSet>() : Collections.singletonList(dataSet);
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    /** Formats the value drawn above each point; null means one decimal place. */
    public void setValueFormatter(ValueFormatter formatter) {
        this.mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }
}
