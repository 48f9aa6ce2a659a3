// Small working replacement for othershe CalendarView's OnPagerChangeListener: told when another
// month is shown.
package com.othershe.calendarview.listener;

/**
 * Called with {year, month} of the month now shown.
 */
public interface OnPagerChangeListener {
    void onPagerChanged(int[] date);
}
