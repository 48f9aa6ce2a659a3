package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Baidu panorama SDK's PanoramaView (a street-view renderer that cannot be had):
 * a FrameLayout with a plain grey background that shows no imagery and remembers the position it
 * is asked for. No panorama is loaded, so the listener is kept but not called.
 */
public class PanoramaView extends FrameLayout {

    public enum ImageDefinition {
        ImageDefinitionLow, ImageDefinitionMiddle, ImageDefinitionHigh
    }

    private static final int BACKGROUND = 0xFFCFCFCF;

    private PanoramaViewListener listener;
    private double longitude;
    private double latitude;

    public PanoramaView(Context context) {
        super(context);
        setBackgroundColor(BACKGROUND);
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(BACKGROUND);
    }

    public PanoramaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(BACKGROUND);
    }

    public void setPanoramaViewListener(PanoramaViewListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing here; the Baidu view shows or hides its road-link arrows.
     */
    public void setShowTopoLink(boolean show) {
    }

    public void setPanoramaImageLevel(ImageDefinition level) {
    }

    /** Remembers the position to show (the coordinate type is the caller's). */
    public void setPanorama(double longitude, double latitude, int coordType) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public void destroy() {
        listener = null;
    }

    /** Read-back of the shown longitude (stand-in only). */
    public double getPanoramaLongitude() {
        return longitude;
    }

    /** Read-back of the shown latitude (stand-in only). */
    public double getPanoramaLatitude() {
        return latitude;
    }
}
