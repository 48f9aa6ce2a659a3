package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.util;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

/**
 * Small helpers for drawing on the map.
 */
public class MapUtils {

    /** Puts a marker at the position (GCJ-02). */
    public static void addMarker(AMap aMap, double latitude, double longitude) {
        // Only a position is set, so the map's default marker icon is used, with no title.
        aMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)));
    }
}
