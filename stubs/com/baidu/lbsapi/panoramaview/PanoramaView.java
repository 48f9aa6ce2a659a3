package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Baidu panorama SDK's PanoramaView (a street-view renderer that cannot be had):
 * a FrameLayout with a plain grey background that shows no imagery and remembers the position,
 * coordinate type, image level and settings it is asked for. No panorama is loaded, so the
 * listener is kept but not called.
 */
public class PanoramaView extends FrameLayout {

    public enum ImageDefinition {
        ImageDefinitionLow, ImageDefinitionMiddle, ImageDefinitionHigh
    }

    private static final int BACKGROUND = 0xFFCFCFCF;

    private PanoramaViewListener listener;
    private ImageDefinition imageLevel = ImageDefinition.ImageDefinitionMiddle;
    private boolean showTopoLink;
    private double longitude;
    private double latitude;
    private int coordType;
    private boolean destroyed;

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

    public void setShowTopoLink(boolean show) {
        showTopoLink = show;
    }

    public void setPanoramaImageLevel(ImageDefinition level) {
        imageLevel = level;
    }

    /** Remembers the position to show: longitude, latitude and the coordinate type. */
    public void setPanorama(double longitude, double latitude, int coordType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.coordType = coordType;
    }

    public void destroy() {
        destroyed = true;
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

    /** Read-back of the coordinate type of the shown position (stand-in only). */
    public int getPanoramaCoordType() {
        return coordType;
    }

    /** Read-back of the image level (stand-in only). */
    public ImageDefinition getPanoramaImageLevel() {
        return imageLevel;
    }

    /** Read-back of the topology-link switch (stand-in only). */
    public boolean isShowTopoLink() {
        return showTopoLink;
    }

    /** True once destroy was called (stand-in only). */
    public boolean isDestroyed() {
        return destroyed;
    }
}
