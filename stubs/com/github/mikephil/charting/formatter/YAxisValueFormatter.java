// Small working replacement for MPAndroidChart 2.x's YAxisValueFormatter: turns a y axis value
// into its label text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

/**
 * Text of a y axis label.
 */
public interface YAxisValueFormatter {
    String getFormattedValue(float value, YAxis yAxis);
}
