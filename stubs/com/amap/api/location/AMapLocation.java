package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap location SDK's AMapLocation (part of a GPS device that cannot be had): a
 * fix with the city it lies in and an error code (0 for a good fix).
 */
public class AMapLocation extends Location {

    private String city = "";
    private int errorCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
