/*
 * Thin wrappers over android.util.Log; String.valueOf turns a null message into the text "null"
 * before it is logged.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.tools;

import android.util.Log;

/**
 * description：日志工具类，写到 android Log
 */
public class ToolsLog {

    public static void LogE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void LogD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
