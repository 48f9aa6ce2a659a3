/*
 * Shows short toasts through the application context, so a toast keeps no reference to the calling
 * activity.
 */
package com.valrerel.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast.
 */
public class ToastUtils {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int msgRes) {
        showToast(context, context.getString(msgRes));
    }
}
