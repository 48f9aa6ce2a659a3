// Small working replacement for MPAndroidChart 2.x's XAxis: where the x labels go and how many of
// them are skipped when they crowd.
package com.github.mikephil.charting.components;

/**
 * The x axis: label position, label skipping and edge clipping.
 */
public class XAxis extends AxisBase {

    /** Where the x labels are drawn. */
    public enum XAxisPosition {
        TOP,
        BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private int mSpaceBetweenLabels = 4;
    private boolean mAvoidFirstLastClipping;

    public void setPosition(XAxisPosition position) {
        this.mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /**
     * Room kept between labels, in characters; when labels crowd, every (spaces + 1)-th one is
     * drawn (more are dropped if that is still too tight).
     */
    public void setSpaceBetweenLabels(int spaceCharacters) {
        // Negative values become 0 in this stub, while MPAndroidChart stores the value unchanged.
        this.mSpaceBetweenLabels = Math.max(0, spaceCharacters);
    }

    public int getSpaceBetweenLabels() {
        return mSpaceBetweenLabels;
    }

    /** true: the first and last labels are moved inside the chart instead of being clipped. */
    public void setAvoidFirstLastClipping(boolean enabled) {
        this.mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }
}
