package com.valrerel.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * String checks shared by the screens.
 */
public class StringUtils {
    /**
     * PHONE allows any second digit, so "12000000000" passes isPhone but not isMobileNum.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Eleven digits starting with 1. */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** A mainland mobile number: 1, then 3 to 9, then nine digits. */
    public static boolean isMobileNum(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * Two nulls count as equal; null and empty do not.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }
}
