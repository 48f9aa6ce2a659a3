package com.amap.api.maps.model;

import android.view.View;

/**
 * Stand-in for the AMap SDK's BitmapDescriptor (part of a map renderer that cannot be had): it
 * remembers where a marker or line image came from (a drawable resource id or a view) and draws
 * nothing.
 */
public final class BitmapDescriptor {

    private final int resourceId;
    private final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }

    /** The drawable resource id this image was made from, or 0. */
    public int getResourceId() {
        return resourceId;
    }

    /** The view this image was made from, or null. */
    public View getView() {
        return view;
    }
}
