package com.jalrofen.sschoolbadge.smartschoolbadge.storage;

import android.content.SharedPreferences;

/**
 * Static access to the app's preferences file (the one SSApplication opens and hands over at
 * start).
 */
public class SharedPreferencesManager {
    /** The "remember password" flags are kept under their own key prefix. */
    private static final String PSW_PREFIX = "psw_";

    /**
     * Null until init runs; any get or put before that throws NullPointerException.
     */
    private static SharedPreferences sPreferences;

    /** Called once by the application. */
    public static void init(SharedPreferences preferences) {
        sPreferences = preferences;
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background; the new value can be read back from these
        // preferences straight away.
        sPreferences.edit().putString(key, value).apply();
    }

    /** The stored text, or "" when there is none. */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sPreferences.getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sPreferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sPreferences.getBoolean(key, defValue);
    }

    public static void putLong(String key, long value) {
        sPreferences.edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sPreferences.getLong(key, defValue);
    }

    /** Whether the user chose to keep the password (key such as "AutoPswd"). */
    public static void putBooleanPsw(String key, boolean value) {
        // Stored as "psw_" + key, for example "psw_AutoPswd", so putBoolean("AutoPswd") and
        // putBooleanPsw("AutoPswd") are separate values.
        putBoolean(PSW_PREFIX + key, value);
    }

    public static boolean getBooleanPsw(String key) {
        return getBoolean(PSW_PREFIX + key, false);
    }

    public static boolean getBooleanPsw(String key, boolean defValue) {
        return getBoolean(PSW_PREFIX + key, defValue);
    }
}
