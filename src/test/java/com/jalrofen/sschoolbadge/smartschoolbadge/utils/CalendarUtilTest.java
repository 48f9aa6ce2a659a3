/*
 * Checks CalendarUtil's date arithmetic against fixed calendar dates. getWeek's result is fed to
 * getSevenDates, which must return the Sunday-to-Saturday week holding the date. getDate shifts a
 * yyyy-MM-dd date by whole days.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The date arithmetic of the step chart's weeks, the sport week and the leave period. */
public class CalendarUtilTest {

    @Test
    public void weeksRunSundayToSaturday() {
        // 1 January 2025 is a Wednesday, so its week starts on Sunday 29 December of the year
        // before.
        assertArrayEquals(new String[]{"2024-12-29", "2024-12-30", "2024-12-31", "2025-01-01", "2025-01-02",
                "2025-01-03", "2025-01-04"}, CalendarUtil.getSevenDates(CalendarUtil.getWeek(2025, 1, 1), 2025, 1, 1));
        // 5 May 2024 is a Sunday and 11 May its Saturday, so both ends of a week give the same
        // first day.
        assertEquals("2024-05-05", CalendarUtil.getSevenDates(CalendarUtil.getWeek(2024, 5, 5), 2024, 5, 5)[0]);
        assertEquals("2024-05-05", CalendarUtil.getSevenDates(CalendarUtil.getWeek(2024, 5, 11), 2024, 5, 11)[0]);
        // In leap-year 2024, Thursday 29 February's week ends on Saturday 2 March.
        assertEquals("2024-03-02", CalendarUtil.getSevenDates(CalendarUtil.getWeek(2024, 2, 29), 2024, 2, 29)[6]);
        assertEquals("星期四", CalendarUtil.getWeekStr(2024, 5, 9));
        assertEquals("星期日", CalendarUtil.getWeekStr(2024, 5, 5));
    }

    @Test
    public void daysLaterAndEarlierAndServerTimes() {
        assertEquals("2024-02-29", CalendarUtil.getDate("2024-02-28", 1));
        assertEquals("2023-03-01", CalendarUtil.getDate("2023-02-28", 1));
        assertEquals("2023-12-31", CalendarUtil.getDate("2024-01-01", -1));
        assertEquals("2024-05-03", CalendarUtil.getDate("2024-05-10", -7));
        // The 365 days after 10 May 2024 hold no 29 February, so the result lands on the same date
        // a year on.
        assertEquals("2025-05-10", CalendarUtil.getDate("2024-05-10", 365));
        // Both server time forms, ISO with an offset and space-separated with a fraction, must
        // give the same text.
        assertEquals("2024-05-06 20:30:00", CalendarUtil.webRetTimeToStandTime("2024-05-06T20:30:00.000+0800"));
        assertEquals("2024-05-06 20:30:00", CalendarUtil.webRetTimeToStandTime("2024-05-06 20:30:00.0"));
        assertEquals("", CalendarUtil.webRetTimeToStandTime(null));
    }
}
