package com.amap.api.maps.model;

import android.view.View;

/**
 * Stand-in for the AMap SDK's BitmapDescriptorFactory (part of a map renderer that cannot be
 * had): wraps a resource id or a view into a BitmapDescriptor without rendering it.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * This stub keeps no image of the resource, unlike the SDK, which loads its bitmap.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view);
    }
}
