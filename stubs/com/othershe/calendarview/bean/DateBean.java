// Small working replacement for othershe CalendarView's DateBean: the date of a day cell.
package com.othershe.calendarview.bean;

/**
 * A day of the calendar grid.
 */
public class DateBean {

    private final int[] mSolar;

    public DateBean(int year, int month, int day) {
        this.mSolar = new int[]{year, month, day};
    }

    /** {year, month (1-12), day}. */
    public int[] getSolar() {
        return mSolar;
    }
}
