/*
 * Opens or closes the on-screen keyboard for one view through the InputMethodManager system
 * service; both methods do nothing when that service is unavailable.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.tools;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * description：软键盘工具类
 */
public class ToolsSoftInput {

    /** Focuses the view and opens the keyboard for it. */
    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus comes first because the keyboard is shown for the view that has focus.
        view.requestFocus();
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding goes through the view's window token, which is null while the view is not
            // attached to a window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
