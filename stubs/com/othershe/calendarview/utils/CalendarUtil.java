// Small working replacement for othershe CalendarView's CalendarUtil: date helpers of the
// calendar.
package com.othershe.calendarview.utils;

import java.util.Calendar;

/**
 * Date helpers.
 */
public class CalendarUtil {

    private CalendarUtil() {
    }

    /** Today as {year, month (1-12), day}. */
    public static int[] getCurrentDate() {
        Calendar c = Calendar.getInstance();
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }
}
