package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap SDK's SmoothMoveMarker (part of a map renderer that cannot be had): a
 * marker on the AMap that, once started, steps from point to point on the main looper, spending
 * the total duration evenly over the steps, and ends on the last point.
 */
public class SmoothMoveMarker {

    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<LatLng>();
    private BitmapDescriptor descriptor;
    private Marker marker;
    private int totalDurationSeconds = 10;
    private int step;

    private final Runnable stepper = new Runnable() {
        @Override
        public void run() {
            if (marker == null || step >= points.size()) return;
            marker.setPosition(points.get(step));
            step++;
            if (step < points.size()) handler.postDelayed(this, stepDelayMs());
        }
    };

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /** Puts the marker on the first point; a later start runs along all of them. */
    public void setPoints(List<LatLng> newPoints) {
        handler.removeCallbacks(stepper);
        points.clear();
        points.addAll(newPoints);
        step = 0;
        if (points.isEmpty()) return;
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().position(points.get(0)).icon(descriptor));
        } else {
            marker.setPosition(points.get(0));
        }
    }

    public void setTotalDuration(int seconds) {
        totalDurationSeconds = seconds;
    }

    public void startSmoothMove() {
        handler.removeCallbacks(stepper);
        step = 0;
        if (marker != null && !points.isEmpty()) handler.post(stepper);
    }

    public LatLng getPosition() {
        return marker == null ? null : marker.getPosition();
    }

    public void removeMarker() {
        handler.removeCallbacks(stepper);
        if (marker != null) {
            marker.remove();
            marker = null;
        }
    }

    private long stepDelayMs() {
        return Math.max(1, totalDurationSeconds * 1000L / Math.max(1, points.size() - 1));
    }
}
