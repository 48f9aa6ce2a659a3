package com.jalrofen.sschoolbadge.smartschoolbadge.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * description：日期工具类 (dates as "yyyy-MM-dd", months 1-12, weeks Sunday first)
 */
public class CalendarUtil {
    private static final String DAY_PATTERN = "yyyy-MM-dd";
    /**
     * Index 0 is Sunday, matching getWeek.
     */
    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** Today as {year, month (1-12), day}. */
    public static int[] getCurrentDate() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so January becomes 1.
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentTime() {
        return format(DAY_PATTERN, new Date());
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getAllCurrentTime() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /** This month as "yyyy-MM". */
    public static String getCurrentM() {
        return format("yyyy-MM", new Date());
    }

    /** The millisecond time in the given pattern. */
    public static String getTime(String pattern, long millis) {
        return format(pattern, new Date(millis));
    }

    /** Day of the week of the date: 0 Sunday ... 6 Saturday. */
    public static int getWeek(int year, int month, int day) {
        // DAY_OF_WEEK runs from 1 (SUNDAY) to 7, so this gives 0 to 6.
        return calendar(year, month, day).get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    /** The week day's name, e.g. "星期一". */
    public static String getWeekStr(int year, int month, int day) {
        return WEEK_NAMES[getWeek(year, month, day)];
    }

    /**
     * The seven dates ("yyyy-MM-dd", Sunday to Saturday) of the week holding the date, whose day of
     * the week (as getWeek gives it) is week.
     */
    public static String[] getSevenDates(int week, int year, int month, int day) {
        Calendar c = calendar(year, month, day);
        // Steps back to that week's Sunday. A Wednesday with week 3 goes back 3 days. week must be
        // getWeek of this same date, or the list won't start on Sunday.
        c.add(Calendar.DAY_OF_MONTH, -week);
        String[] dates = new String[7];
        for (int i = 0; i < 7; i++) {
            dates[i] = format(DAY_PATTERN, c.getTime());
            // add carries over month and year ends.
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /** The date ("yyyy-MM-dd") days later (negative: earlier) than the given one. */
    public static String getDate(String date, int days) {
        try {
            // A string that cannot be parsed comes back unchanged.
            Date d = new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            c.add(Calendar.DAY_OF_MONTH, days);
            return format(DAY_PATTERN, c.getTime());
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * A time as the server writes it ("yyyy-MM-ddTHH:mm:ss..." or "yyyy-MM-dd HH:mm:ss.S") as
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static String webRetTimeToStandTime(String time) {
        if (time == null) {
            return "";
        }
        // Every 'T' becomes a space, and anything after 19 characters, such as ".000" or a zone,
        // is dropped. Shorter strings are kept whole; null gives "".
        String s = time.trim().replace('T', ' ');
        return s.length() > 19 ? s.substring(0, 19) : s;
    }

    private static Calendar calendar(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear() drops today's time of day and other fields, leaving midnight of the date. month
        // is 1-12 here and 0-based in Calendar.
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    private static String format(String pattern, Date date) {
        // A new formatter per call, since SimpleDateFormat instances are not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
