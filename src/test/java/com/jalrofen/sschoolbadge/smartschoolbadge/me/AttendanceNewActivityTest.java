/*
 * Drives the attendance calendar opened from the home grid's 更多 screen. The first test switches to
 * year view, steps back to 2024, taps May and then a day. It checks the day label and that day's
 * punch rows. Each reload is detected when the RecyclerView gets a new adapter instance, so the
 * old adapter is captured before every tap. The second test reports three punches for the current
 * month to the test server before the screen opens, then reads the summary counters. tap and tapAt
 * turn grid positions into down/up touch pairs; drag sends down, move and up to the collapsing
 * layout.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.calendar.CalendarLayout;
import com.jalrofen.sschoolbadge.smartschoolbadge.calendar.CalendarView;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.SchoolTestCase;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.CalendarUtil;

import badgeserver.TestServer;

import java.util.Arrays;

import org.junit.Test;

/**
 * The attendance calendar (考勤 of the "更多" screen): the punches of a day picked on the month
 * grid, and this month's summary, from the punches the school reports of 小明.
 */
public class AttendanceNewActivityTest extends SchoolTestCase {

    @Test
    public void punchesOfADayPickedOnTheCalendar() {
        AttendanceNewActivity attendance = open(openMore(homeWithBadge()), "考勤", AttendanceNewActivity.class);
        int[] today = CalendarUtil.getCurrentDate();
        RecyclerView list = attendance.findViewById(R.id.rv_attendance);
        CalendarView calendar = attendance.findViewById(R.id.calendarView);
        // Today's adapter must exist first. Otherwise the later "adapter changed" checks would
        // compare against null.
        waitUntil("today's punches", () -> list.getAdapter() != null);
        // the month-day label opens the year view; back to 2024 and May
        click(attendance.findViewById(R.id.tv_month_day));
        assertEquals(String.valueOf(today[0]), text(attendance, R.id.tv_month_day));
        // Presses the back arrow once per year between now and 2024; from 2026, for example, it is
        // pressed twice. The label check below shows each press steps the year view back by one.
        for (int year = today[0]; year > 2024; year--) {
            click(attendance.findViewById(R.id.iv_week_p));
        }
        assertEquals("2024", text(attendance, R.id.tv_month_day));
        // In year view the grid is treated as 3 columns by 4 rows under a 32 dp header. x at 1.5
        // thirds of the width and y at 1.5 quarters of the remaining height hit the centre of
        // column 1, row 1. That is month index 4, which is May, and the calendar shows its 1st.
        float header = 32 * calendar.getResources().getDisplayMetrics().density;
        RecyclerView.Adapter<?> first = list.getAdapter();
        tapAt(calendar, calendar.getWidth() / 3f * 1.5f, header + (calendar.getHeight() - header) / 4 * 1.5f);
        assertEquals("2024-05-01(星期三)", text(attendance, R.id.tv_week_cont));
        waitUntil("May 1st's punches", () -> list.getAdapter() != first);

        RecyclerView.Adapter<?> before = list.getAdapter();
        // Row 1, column 4 is the second week's Thursday. May 2024 starts on a Wednesday, so row 0
        // runs from 28 April to 4 May and row 1 from the 5th, which makes this cell the 9th.
        tap(calendar, 1, 4);
        assertEquals("2024-05-09(星期四)", text(attendance, R.id.tv_week_cont));
        // The 9th is expected to hold exactly two punches. Checking the count as well as the
        // adapter change rules out an empty reload.
        waitUntil("the day's punches", () -> list.getAdapter() != before && list.getAdapter().getItemCount() == 2);
        // a drag up on the calendar shrinks it to the week, leaving the room to the punches
        CalendarLayout layout = attendance.findViewById(R.id.calendarLayout);
        // Starts at y=100 and moves 80 pixels up, which is enough for the layout to collapse to a
        // single week.
        drag(layout, 100, -80);
        assertFalse(layout.isExpand());
        assertEquals(Arrays.asList("进入校园", "打卡机考勤", "08:12:00"), row(list, 0));
        assertEquals(Arrays.asList("离开校园", "电子围栏考勤", "17:31:00"), row(list, 1));
    }

    @Test
    public void monthSummaryOfThisMonth() {
        // the school reports this month's punches of 小明: the 1st in and out on time, the 2nd late
        String month = CalendarUtil.getCurrentM();
        TestServer.report("punches", punch(month + "-01 07:40:00", "1", 0));
        TestServer.report("punches", punch(month + "-01 17:30:00", "2", 0));
        TestServer.report("punches", punch(month + "-02 08:20:00", "1", 1));
        AttendanceNewActivity attendance = open(openMore(homeWithBadge()), "考勤", AttendanceNewActivity.class);
        // Waiting for con_school2 to read 2 shows the server's summary is on screen, so the zero
        // and one read next are real values, not placeholders.
        waitUntil("this month's summary", () -> "2".equals(text(attendance, R.id.con_school2)));
        assertEquals("0", text(attendance, R.id.con_school4)); // leave
        assertEquals("0", text(attendance, R.id.con_school6)); // left early
        assertEquals("1", text(attendance, R.id.con_school8)); // late
    }

    /**
     * Builds one punch record for student 5001 in the shape the server accepts. The punch type is
     * fixed at 1; the time, countype and state come from the caller.
     */
    private static JsonObject punch(String time, String countype, int state) {
        JsonObject p = new JsonObject();
        p.addProperty("studentId", 5001);
        p.addProperty("punchTime", time);
        p.addProperty("countype", countype);
        p.addProperty("punchType", 1);
        p.addProperty("punchStates", state);
        return p;
    }

    /**
     * Sends down, move and up events 50 ms apart at x=50. idle() runs before the caller reads
     * isExpand, so the layout's reaction has been processed by then.
     */
    private static void drag(CalendarLayout layout, float y, float dy) {
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, y + dy, 0));
        idle();
    }

    /** A tap on the grid's cell (row 0 the first week, column 0 Sunday). */
    static void tap(CalendarView view, int row, int column) {
        float density = view.getResources().getDisplayMetrics().density;
        // Aims at the centre of the cell: 7 equal columns, rows 52 dp apart below the 32 dp
        // header. For example, at density 2 on a 700 px wide view, row 1, column 4 gives x = 100 ×
        // 4.5 = 450 and y = 64 + 104 × 1.5 = 220.
        tapAt(view, view.getWidth() / 7f * (column + 0.5f), 32 * density + 52 * density * (row + 0.5f));
    }

    private static void tapAt(CalendarView view, float x, float y) {
        // A view that has not been laid out has width 0, which would send every tap to x=0. The
        // assertion fails early in that case.
        assertTrue(view.getWidth() > 0);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up land on the same point 50 ms apart, so the view sees a tap and no movement.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
