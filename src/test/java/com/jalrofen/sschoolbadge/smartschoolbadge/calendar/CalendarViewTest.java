package com.jalrofen.sschoolbadge.smartschoolbadge.calendar;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The month grid as the attendance screen uses it: weeks from Sunday, the neighbouring months'
 * days in the first and last rows, selection by tap and by month, days outside the range refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {
    private final List<String> selected = new ArrayList<>();
    private final List<String> refused = new ArrayList<>();
    private CalendarView view;
    private float density;

    @Test
    public void monthGridSelectionAndRange() {
        view = new CalendarView(RuntimeEnvironment.getApplication());
        density = view.getResources().getDisplayMetrics().density;
        view.setRange(2024, 1, 1, 2024, 6, 15);
        view.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
                refused.add(calendar.toString());
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                selected.add(calendar.toString() + (isClick ? " tap" : ""));
            }
        });
        // the last day of the range, in June 2024: starts on a Saturday, six weeks
        assertEquals(6, rows());
        tap(5, 0);
        assertEquals("[20240630]", refused.toString());
        tap(1, 3);
        tap(0, 0); // Sunday 26 May, shown in June's first row
        assertEquals(5, rows());
        view.scrollToNext();
        view.scrollToNext(); // July is past the range
        view.scrollToPre();
        for (int i = 0; i < 5; i++) {
            view.scrollToPre(); // no further back than January
        }
        assertEquals("[20240615, 20240605 tap, 20240526 tap, 20240601, 20240501, 20240401, 20240301, "
                + "20240201, 20240101]", selected.toString());
    }

    private int rows() {
        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 700, view.getMeasuredHeight());
        return Math.round((view.getMeasuredHeight() - 32 * density) / (52 * density));
    }

    private void tap(int row, int column) {
        float x = 100 * (column + 0.5f);
        float y = 32 * density + 52 * density * (row + 0.5f);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
