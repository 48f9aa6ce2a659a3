/*
 * Static helpers that read and write one application-wide SharedPreferences store obtained from
 * SSApplication.getPreferences() on every call. Writers pick the typed put method from the runtime
 * type of the value or from parallel key and value arrays, while readers fall back to a caller
 * default when the store is missing. The static field sp is overwritten by most calls, so it
 * always holds whatever instance was fetched last.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrofen.sschoolbadge.smartschoolbadge.app.SSApplication;

/**
 * description：缓存工具类
 */
public class ToolsSharedPrefer {

    private static String TAG = "ToolsSharedPrefer";
    /**
     * Public and reassigned by most methods before use, so its value between calls is just the
     * last store fetched.
     */
    public static SharedPreferences sp;

    //缓存数据
    public static void setSharedPreferencesAll(Context mContext, String Key, Object value) {
        if (mContext == null) {
            ToolsLog.LogE(TAG, "context is null ");
            return;
        } else if (mContext.getApplicationContext() == null) {
            ToolsLog.LogE(TAG, "getApplicationContext is null ");
            return;
        }
        // This overload saves with commit, which writes to disk before returning, while the
        // key-only overload uses apply; the context is only checked and never used to reach the
        // store.
        SharedPreferences.Editor mEditor = SSApplication.getPreferences().edit();
        // Only Boolean, String and Integer are stored here; a Long or any other type is skipped,
        // and commit then runs with nothing changed.
        if (value instanceof Boolean) {
            mEditor.putBoolean(Key, (Boolean) value);
        } else if (value instanceof String) {
            mEditor.putString(Key, (String) value);
        } else if (value instanceof Integer) {
            mEditor.putInt(Key, ((Integer) value).intValue());
        }
        mEditor.commit();
    }


    /**
     * 缓存指定的SharedPreferences
     *
     * @param key   SharedPreferences的键值
     * @param value SharedPreferences的数据 类型 为 Boolean Int String Long
     */
    public static void setSharedPreferencesAll(String key, Object value) {
        // The store is fetched again on each call, so a null from SSApplication only logs and
        // drops the write.
        sp = SSApplication.getPreferences();
        if (sp == null) {
            ToolsLog.LogE(TAG, "SharedPreferences is null ");
            return;
        } else {
            SharedPreferences.Editor editor = sp.edit();
            if (value instanceof Boolean) {
                editor.putBoolean(key, ((Boolean) value).booleanValue());
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, ((Integer) value).intValue());
            } else if (value instanceof Long) {
                editor.putLong(key, ((Long) value).longValue());
            }
            // apply queues the disk write and returns at once, and reads in the same process see
            // the new value right away.
            editor.apply();
        }
    }

    /**
     * Value comes before key, and the arrays pair by index: value {"a","b"} with key {"k1","k2"}
     * stores k1=a and k2=b in one batch.
     */
    public static void setSharedPreferencesAll(String[] value, String[] key) {
        sp = SSApplication.getPreferences();
        if (sp == null) {
            ToolsLog.LogE(TAG, "SharedPreferences is null ");
            return;
        } else {
            SharedPreferences.Editor editor = sp.edit();
            // The loop is bounded by value.length, so key needs at least that many entries, and
            // any extra keys are ignored.
            for (int i = 0, len = value.length; i < len; i++) {
                editor.putString(key[i], value[i]);
            }

            editor.apply();
        }
    }

    /**
     * The int version of the array writer, with the same order and pairing rules.
     */
    public static void setSharedPreferencesAll(int[] value, String[] key) {
        sp = SSApplication.getPreferences();
        if (sp == null) {
            ToolsLog.LogE(TAG, "SharedPreferences is null ");
            return;
        } else {
            SharedPreferences.Editor editor = sp.edit();
            for (int i = 0, len = value.length; i < len; i++) {
                editor.putInt(key[i], value[i]);
            }

            editor.apply();
        }
    }


    /**
     * The context is not used, so this gives the same result as the two-argument overload.
     */
    public static boolean getBooleanSharedPreferences(Context mContext, String Key, boolean defValue) {
        boolean value;
        if (null == (sp = SSApplication.getPreferences())) {
            ToolsLog.LogE(TAG, "SharedPreferences is null ");
            value = defValue;
        } else {
            value = sp.getBoolean(Key, defValue);
        }
        return value;
    }

    public static boolean getBooleanSharedPreferences(String key, boolean defValue) {
        boolean value;
        if (null == (sp = SSApplication.getPreferences())) {
            ToolsLog.LogE(TAG, "SharedPreferences is null ");
            value = defValue;
        } else {
            value = sp.getBoolean(key, defValue);
        }
        return value;
    }

    /**
     * Returns false both when the key is absent and when the store is missing.
     */
    public static boolean getBooleanSharedPreferences(String key) {
        boolean value;
        if (null == (sp = SSApplication.getPreferences())) {
            ToolsLog.LogE(TAG, "SharedPreferences is null ");
            value = false;
        } else {
            value = sp.getBoolean(key, false);
        }
        return value;
    }


    /**
     * Unlike the other readers, a null context or missing application context returns 0, not
     * defValue: with defValue 5 and a null context the result is 0.
     */
    public static int getIntSharedPreferences(Context mContext, String Key, int defValue) {
        int result = 0;
        if (mContext == null) {
            ToolsLog.LogE(TAG, "context is null ");
            return result;
        } else if (mContext.getApplicationContext() == null) {
            ToolsLog.LogE(TAG, "getApplicationContext is null ");
            return result;
        } else {
            // Only this branch honours defValue, and the store from SSApplication is used without
            // a null check.
            return SSApplication.getPreferences().getInt(Key, defValue);
        }
    }

    public static int getIntSharedPreferences(String key, int defValue) {
        int value;
        if (null == (sp = SSApplication.getPreferences())) {
            ToolsLog.LogE(TAG, "SharedPreferences is null ");
            value = defValue;
        } else {
            value = sp.getInt(key, defValue);
        }
        return value;
    }


    public static long getLongSharedPreferences(String key, long defValue) {
        long value;
        if (null == (sp = SSApplication.getPreferences())) {
            ToolsLog.LogE(TAG, "SharedPreferences is null ");
            value = defValue;
        } else {
            value = sp.getLong(key, defValue);
        }
        return value;
    }


    /**
     * The context is ignored, so this behaves like the key and default overload.
     */
    public static String getStringSharedPreferences(Context mContext, String Key, String defValue) {
        String value;
        if (null == (sp = SSApplication.getPreferences())) {
            ToolsLog.LogE(TAG, "SharedPreferences is null ");
            value = defValue;
        } else {
            value = sp.getString(Key, defValue);
        }
        return value;
    }

    public static String getStringSharedPreferences(String key, String defValue) {
        String value;
        if (null == (sp = SSApplication.getPreferences())) {
            ToolsLog.LogE(TAG, "SharedPreferences is null ");
            value = defValue;
        } else {
            value = sp.getString(key, defValue);
        }
        return value;
    }

    /**
     * Falls back to an empty string rather than null, so callers get a non-null result whether the
     * key is absent or the store is missing.
     */
    public static String getStringSharedPreferences(String key) {
        String value;
        if (null == (sp = SSApplication.getPreferences())) {
            ToolsLog.LogE(TAG, "SharedPreferences is null ");
            value = "";
        } else {
            value = sp.getString(key, "");
        }
        return value;
    }

}
