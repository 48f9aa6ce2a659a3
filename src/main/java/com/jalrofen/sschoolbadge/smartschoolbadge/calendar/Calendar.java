package com.jalrofen.sschoolbadge.smartschoolbadge.calendar;

import android.os.Build;

import java.io.Serializable;
import java.util.GregorianCalendar;

/**
 * One day of the CalendarView: year, month (1-12) and day, plus an optional mark (scheme text and
 * colour) set by the screen. toString gives "yyyyMMdd", the key of the marks map given to
 * CalendarView.setSchemeDate.
 */
public class Calendar implements Serializable {
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] LUNAR_DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] LUNAR_DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;
    private String lunar;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
        // Any date change clears the cached lunar text, so getLunar computes it again.
        lunar = null;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
        lunar = null;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
        lunar = null;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    /**
     * Colour of this day's mark.
     */
    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /**
     * The Chinese lunar date: the month name on the first day of a lunar month (e.g. "正月",
     * "闰四月"), otherwise the day (e.g. "初五", "廿三"). Empty before Android 7, which lacks the
     * Chinese calendar.
     */
    public String getLunar() {
        if (lunar == null) {
            lunar = computeLunar();
        }
        return lunar;
    }

    private String computeLunar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return "";
        }
        android.icu.util.ChineseCalendar chinese = new android.icu.util.ChineseCalendar(
                new GregorianCalendar(year, month - 1, day).getTime());
        // ChineseCalendar months are 0-based too. Adding 1 gives 1-12, which then indexes
        // LUNAR_MONTHS after subtracting 1.
        int lunarMonth = chinese.get(android.icu.util.ChineseCalendar.MONTH) + 1;
        int lunarDay = chinese.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
        // IS_LEAP_MONTH is 1 in an intercalary month, whose first day gets the 闰 prefix.
        boolean leap = chinese.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1;
        if (lunarDay == 1) {
            return (leap ? "闰" : "") + LUNAR_MONTHS[lunarMonth - 1];
        }
        return lunarDayName(lunarDay);
    }

    private static String lunarDayName(int day) {
        // Multiples of ten are handled apart, because day % 10 - 1 would be -1 for them.
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        // For example, 23 gives LUNAR_DAY_TENS[2] + LUNAR_DIGITS[2], that is 廿三, and 15 gives 十五.
        return LUNAR_DAY_TENS[day / 10] + LUNAR_DIGITS[day % 10 - 1];
    }

    /**
     * Whether the two describe the same day.
     */
    boolean isSameDay(Calendar other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }

    /**
     * Day number for ordering, e.g. 20211102.
     */
    int toNumber() {
        // Month and day each stay below 100, so the numbers order like the dates: 20211102 <
        // 20211201.
        return year * 10000 + month * 100 + day;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && isSameDay((Calendar) o);
    }

    @Override
    public int hashCode() {
        // Equal days give equal numbers, matching equals. Both ignore the mark.
        return toNumber();
    }

    @Override
    public String toString() {
        // Month and day are zero-padded, e.g. 2021, 3, 7 gives "20210307". CalendarView uses this
        // as the key of its marks and lunar maps.
        return year + (month < 10 ? "0" + month : String.valueOf(month)) + (day < 10 ? "0" + day : String.valueOf(day));
    }
}
