package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.buildins;

import android.content.Context;

/**
 * Unit conversion for the page indicator views.
 */
public final class UIUtil {

    private UIUtil() {
    }

    /**
     * Converts dp to whole pixels, rounded (e.g. 25dp at density 3 gives 75).
     */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values half up. For negative dp, the cast
        // truncates toward zero instead.
        return (int) (dpValue * density + 0.5);
    }
}
