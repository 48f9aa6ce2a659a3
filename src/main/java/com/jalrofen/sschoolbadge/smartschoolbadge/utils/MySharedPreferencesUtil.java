/*
 * Keeps three phone number strings in the app-private preferences file "date" under the keys
 * phone1, phone2 and phone3, each read and written through its own getter and setter built on
 * share. A getter returns null until its setter has run.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * description：sharedpreferences工具类
 */

public class MySharedPreferencesUtil {
    public static SharedPreferences share(Context c) {

        return c.getSharedPreferences("date", Context.MODE_PRIVATE);
    }

    public static String getPhone1(Context c) {
        return share(c).getString("phone1", null);
    }

    public static void setPhone1(String phone, Context c) {
        SharedPreferences.Editor edit = share(c).edit();
        edit.putString("phone1", phone);
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediate read returns the new number.
        edit.apply();
    }

    public static String getPhone2(Context c) {
        return share(c).getString("phone2", null);
    }

    public static void setPhone2(String phone, Context c) {
        SharedPreferences.Editor edit = share(c).edit();
        edit.putString("phone2", phone);
        edit.apply();
    }

    public static String getPhone3(Context c) {
        return share(c).getString("phone3", null);
    }

    public static void setPhone3(String phone, Context c) {
        SharedPreferences.Editor edit = share(c).edit();
        edit.putString("phone3", phone);
        edit.apply();
    }


}
