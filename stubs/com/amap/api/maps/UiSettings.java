package com.amap.api.maps;

/**
 * Stand-in for the AMap SDK's UiSettings (part of a map renderer that cannot be had): the plain
 * MapView draws no controls and takes no rotate gesture, so the switches are taken and dropped.
 */
public final class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
