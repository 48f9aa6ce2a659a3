package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Stand-in for the AMap SDK's CameraUpdate (part of a map renderer that cannot be had): one change
 * of the camera, made by CameraUpdateFactory and applied by AMap.
 */
public final class CameraUpdate {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 19f;

    private final LatLng target;
    private final Float zoom;
    private final Float tilt;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, Float zoom, Float tilt, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this change, for a map of the given size in pixels. */
    CameraPosition applyTo(CameraPosition current, int width, int height) {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = zoom != null ? clamp(zoom) : current.zoom;
        float newTilt = tilt != null ? tilt : current.tilt;
        if (bounds != null) {
            newTarget = bounds.getCenter();
            newZoom = zoomToFit(bounds, width, height, padding);
        }
        return new CameraPosition(newTarget, newZoom, newTilt, current.bearing);
    }

    /** The largest zoom at which the bounds fit the map, Web Mercator with 256 px tiles. */
    private static float zoomToFit(LatLngBounds b, int width, int height, int padding) {
        double spanX = (b.northeast.longitude - b.southwest.longitude) / 360.0;
        double spanY = AMap.mercatorY(b.southwest.latitude) - AMap.mercatorY(b.northeast.latitude);
        double fitX = (width - 2.0 * padding) / (256.0 * spanX);
        double fitY = (height - 2.0 * padding) / (256.0 * spanY);
        double fit = Math.min(fitX, fitY);
        if (fit <= 0 || Double.isNaN(fit)) return MIN_ZOOM;
        return clamp((float) (Math.log(fit) / Math.log(2)));
    }

    private static float clamp(float z) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z));
    }
}
