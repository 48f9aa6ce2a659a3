// Small working replacement for othershe CalendarView's OnSingleChooseListener: told when a day
// is picked.
package com.othershe.calendarview.listener;

import android.view.View;

import com.othershe.calendarview.bean.DateBean;

/**
 * Called with the tapped day cell and its date when a selectable day is picked.
 */
public interface OnSingleChooseListener {
    void onSingleChoose(View view, DateBean date);
}
