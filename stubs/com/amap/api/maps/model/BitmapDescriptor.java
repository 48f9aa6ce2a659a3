package com.amap.api.maps.model;

import android.view.View;

/**
 * Stand-in for the AMap SDK's BitmapDescriptor (part of a map renderer that cannot be had): it
 * remembers the view a marker image was made from, if any, and draws nothing.
 */
public final class BitmapDescriptor {

    private final View view;

    BitmapDescriptor(View view) {
        this.view = view;
    }

    /** The view this image was made from, or null. */
    public View getView() {
        return view;
    }
}
