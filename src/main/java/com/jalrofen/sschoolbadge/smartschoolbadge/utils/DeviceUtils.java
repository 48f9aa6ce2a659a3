/*
 * Reads the width and height in pixels from the DisplayMetrics of the given context's resources.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.utils;

import android.content.Context;

/**
 * Screen size of the device in pixels.
 */
public class DeviceUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
