// Small working replacement for MPAndroidChart 2.x's YAxis: the left or right value axis of a
// chart.
package com.github.mikephil.charting.components;

/**
 * A y axis (the chart's left or right one): whether its labels sit outside or inside the data
 * area.
 */
public class YAxis extends AxisBase {

    /** Labels outside the data area (beside it) or inside it. */
    public enum YAxisLabelPosition {
        OUTSIDE_CHART,
        INSIDE_CHART
    }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public void setPosition(YAxisLabelPosition position) {
        this.mPosition = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }
}
