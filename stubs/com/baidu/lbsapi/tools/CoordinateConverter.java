package com.baidu.lbsapi.tools;

/**
 * Stand-in for the Baidu panorama SDK's CoordinateConverter (part of a renderer that cannot be
 * had): turns a GCJ-02 point into Baidu's BD-09 coordinates with the published offset formula.
 */
public final class CoordinateConverter {

    public enum COOR_TYPE {
        COOR_TYPE_GCJ02
    }

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private CoordinateConverter() {
    }

    /** Returns the BD-09 point, or null for a null type or point. */
    public static Point converter(COOR_TYPE type, Point source) {
        if (type == null || source == null) return null;
        double x = source.x;
        double y = source.y;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new Point(z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006);
    }
}
