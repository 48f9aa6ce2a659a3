package com.jalrofen.sschoolbadge.smartschoolbadge.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The current time as text, for the log file's name and lines.
 */
public class DateUtils {

    public static String getNowDate(String pattern) {
        // A new formatter each call, as SimpleDateFormat is not thread-safe. An invalid pattern
        // throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
