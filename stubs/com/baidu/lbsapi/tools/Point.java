package com.baidu.lbsapi.tools;

/**
 * Stand-in for the Baidu panorama SDK's Point (part of a renderer that cannot be had): x is the
 * longitude, y the latitude.
 */
public class Point {

    public double x;
    public double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
