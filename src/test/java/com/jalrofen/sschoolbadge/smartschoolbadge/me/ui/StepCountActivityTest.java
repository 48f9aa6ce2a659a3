/*
 * Checks the step screen's week chart for a day chosen in the date popup. The test pages the popup
 * back, one month per click, from the current month to May 2024 and picks the 10th. It then checks
 * the week header, the seven bar values and dates read by reflection from the chart, and the
 * selected bar. tapBar then touches another bar, and the step, distance and calorie texts must
 * follow it.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.chart.StackBarChart02View;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.SchoolTestCase;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.CalendarUtil;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The week's steps of 小明 (运动计步 of the home grid), a day picked in the date popup. */
public class StepCountActivityTest extends SchoolTestCase {

    @Test
    public void weekChartOfAPickedDay() {
        StepCountActivity steps = open(homeWithBadge(), "运动计步", StepCountActivity.class);
        StackBarChart02View chart = steps.findViewById(R.id.chart);
        // mValues holds one entry per day of the shown week, so seven entries mean the current
        // week has loaded.
        waitUntil("this week", () -> ((List<?>) field(chart, "mValues")).size() == 7);
        assertEquals("0", text(steps, R.id.tv_stepcount));

        click(steps.findViewById(R.id.ll_time_select));
        View popup = latestPopup().getContentView();
        int[] today = CalendarUtil.getCurrentDate();
        // Months back from today to May 2024, with today[0] the year and today[1] the month, as
        // the following assert on 2024年5月 requires. For example, a current date in February 2025
        // gives (2025-2024)*12 + 2 - 5 = 9 clicks of 上个月.
        for (int months = (today[0] - 2024) * 12 + today[1] - 5; months > 0; months--) {
            clickText(popup, "上个月");
        }
        assertEquals("2024年5月", ((TextView) popup.findViewById(R.id.title)).getText().toString());
        clickText(popup, "10");
        // The week runs Sunday to Saturday. May 10, 2024 is a Friday, so its week spans 05-05 to
        // 05-11.
        assertEquals("2024年05月05日-05月11日", text(steps, R.id.tv_track_time));
        waitUntil("the week of May 10", () -> "3210".equals(text(steps, R.id.tv_stepcount)));
        assertEquals(Arrays.asList(0.0, 0.0, 0.0, 0.0, 5480.0, 3210.0, 0.0), field(chart, "mValues"));
        assertEquals(Arrays.asList("05/05", "05/06", "05/07", "05/08", "05/09", "05/10", "05/11"), field(chart, "mDates"));
        // mSelected 5 is the sixth bar, May 10, whose 3210 steps are the ones shown in the texts.
        assertEquals(5, field(chart, "mSelected"));
        // distance and calories from 小明's 128 cm and 26 kg
        assertEquals("1.52", text(steps, R.id.tv_distance));
        // Distance and calories scale with steps. 5480/3210 is about 1.707, and 1.52 and 32.462
        // times that give the 2.595 and 55.42 checked after tapping bar 4.
        assertEquals("32.462", text(steps, R.id.tv_consume));

        tapBar(chart, 4);
        assertEquals("5480", text(steps, R.id.tv_stepcount));
        assertEquals("2.595", text(steps, R.id.tv_distance));
        assertEquals("55.42", text(steps, R.id.tv_consume));
    }

    private static void tapBar(StackBarChart02View chart, int index) {
        float density = chart.getResources().getDisplayMetrics().density;
        // Takes an 8 dp margin on each side and splits the remaining width into 7 equal slots,
        // then taps the centre of the slot. For example, with a width of 1000 px and density 2,
        // each slot is (1000-32)/7 ≈ 138.3 px, and index 4 gives 16 + 138.3*4.5 ≈ 638 px.
        float x = 8 * density + (chart.getWidth() - 16 * density) / 7 * (index + 0.5f);
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 20, 0));
        // An ACTION_UP 50 ms after the ACTION_DOWN at the same point makes the pair a tap and not
        // a drag.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 20, 0));
    }
}
