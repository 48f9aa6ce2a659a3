/*
 * Keeps the application context in a static field set by init and wraps each named preferences
 * file opened from it, so the getters and setters go straight to that file. init must run before
 * createSharePerference; otherwise sContext is null and the call throws a NullPointerException.
 */
package com.valrerel.common.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file of the application, opened through the context given to init.
 */
public class SharePerferenceHelper {
    private static Context sContext;

    private final SharedPreferences mPreferences;

    private SharePerferenceHelper(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    /** Called once by the application. */
    public static void init(Context context) {
        // Storing the application context, not the caller's, keeps the static field from holding
        // on to an activity.
        sContext = context.getApplicationContext();
    }

    public static SharePerferenceHelper createSharePerference(String name) {
        return new SharePerferenceHelper(sContext.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public void putInt(String key, int value) {
        // apply writes to disk in the background, but the new value is readable at once through
        // getInt.
        mPreferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }
}
