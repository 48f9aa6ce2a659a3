package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * Stand-in for the AMap SDK's SpatialRelationUtil (part of a map SDK that cannot be had): the
 * point of a polyline closest to a given point.
 */
public final class SpatialRelationUtil {

    private SpatialRelationUtil() {
    }

    /**
     * Returns the index of the segment start nearest to the point and the foot of the point on
     * that segment (planar in degrees, longitude scaled by the cosine of latitude).
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points == null || points.isEmpty()) return null;
        if (points.size() == 1) return new Pair<Integer, LatLng>(0, points.get(0));
        double scale = Math.cos(Math.toRadians(point.latitude));
        int bestIndex = 0;
        LatLng bestPoint = points.get(0);
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double ax = a.longitude * scale, ay = a.latitude;
            double bx = b.longitude * scale, by = b.latitude;
            double px = point.longitude * scale, py = point.latitude;
            double dx = bx - ax, dy = by - ay;
            double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : ((px - ax) * dx + (py - ay) * dy) / len2;
            t = Math.max(0, Math.min(1, t));
            double fx = ax + t * dx, fy = ay + t * dy;
            double d = Math.hypot(px - fx, py - fy);
            if (d < bestDistance) {
                bestDistance = d;
                bestIndex = i;
                bestPoint = new LatLng(fy, fx / scale);
            }
        }
        return new Pair<Integer, LatLng>(bestIndex, bestPoint);
    }
}
