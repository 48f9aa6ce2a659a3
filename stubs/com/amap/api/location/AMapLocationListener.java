package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's AMapLocationListener (part of a GPS device that cannot be
 * had): receives the fixes of an AMapLocationClient.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
