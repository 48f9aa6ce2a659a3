package com.jalrofen.sschoolbadge.smartschoolbadge.utils;

import android.content.Context;

/**
 * Screen figures of the device.
 */
public class TDevice {

    /** Pixels per dp. */
    public static float getDensity(Context context) {
        // For example 3.0 on an xxhdpi screen, where 10 dp is 30 pixels.
        return context.getResources().getDisplayMetrics().density;
    }

    /** The window's width in pixels. */
    public static int getWindowsWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
