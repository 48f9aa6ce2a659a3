package com.jalrofen.sschoolbadge.smartschoolbadge.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.calendar.Calendar;
import com.jalrofen.sschoolbadge.smartschoolbadge.calendar.CalendarLayout;
import com.jalrofen.sschoolbadge.smartschoolbadge.calendar.CalendarView;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.SchoolTestCase;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.CalendarUtil;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

/**
 * The attendance calendar (考勤 of the "更多" screen): the punches of a day picked on the month
 * grid, and a month's summary and marks, from the data file's punches and leaves of 小明.
 */
public class AttendanceNewActivityTest extends SchoolTestCase {

    @Test
    public void punchesOfADayPickedOnTheCalendar() {
        AttendanceNewActivity attendance = open(openMore(homeWithBadge()), "考勤", AttendanceNewActivity.class);
        int[] today = CalendarUtil.getCurrentDate();
        RecyclerView list = attendance.findViewById(R.id.rv_attendance);
        CalendarView calendar = attendance.findViewById(R.id.calendarView);
        waitUntil("today's punches", () -> list.getAdapter() != null);
        // the month-day label opens the year view; back to 2024 and May
        click(attendance.findViewById(R.id.tv_month_day));
        assertEquals(String.valueOf(today[0]), text(attendance, R.id.tv_month_day));
        for (int year = today[0]; year > 2024; year--) {
            click(attendance.findViewById(R.id.iv_week_p));
        }
        assertEquals("2024", text(attendance, R.id.tv_month_day));
        float header = 32 * calendar.getResources().getDisplayMetrics().density;
        RecyclerView.Adapter<?> first = list.getAdapter();
        tapAt(calendar, calendar.getWidth() / 3f * 1.5f, header + (calendar.getHeight() - header) / 4 * 1.5f);
        assertEquals("2024-05-01(星期三)", text(attendance, R.id.tv_week_cont));
        waitUntil("May 1st's punches", () -> list.getAdapter() != first);

        RecyclerView.Adapter<?> before = list.getAdapter();
        tap(calendar, 1, 4);
        assertEquals("2024-05-09(星期四)", text(attendance, R.id.tv_week_cont));
        waitUntil("the day's punches", () -> list.getAdapter() != before && list.getAdapter().getItemCount() == 2);
        // a drag up on the calendar shrinks it to the week, leaving the room to the punches
        CalendarLayout layout = attendance.findViewById(R.id.calendarLayout);
        drag(layout, 100, -80);
        assertFalse(layout.isExpand());
        assertEquals(Arrays.asList("进入校园", "打卡机考勤", "08:12:00"), row(list, 0));
        assertEquals(Arrays.asList("离开校园", "电子围栏考勤", "17:31:00"), row(list, 1));
    }

    @Test
    public void monthSummaryAndMarks() {
        AttendanceNewActivity attendance = open(openMore(homeWithBadge()), "考勤", AttendanceNewActivity.class);
        // the month the screen asks for on opening: no punch in the data file
        waitUntil("this month's summary", () -> "0".equals(text(attendance, R.id.con_school2)));

        attendance.getPresenter().allmonthpunchlist("2024-05", "5001");
        waitUntil("May's summary", () -> "3".equals(text(attendance, R.id.con_school2)));
        assertEquals("1", text(attendance, R.id.con_school4)); // approved leave
        assertEquals("1", text(attendance, R.id.con_school6)); // left early
        assertEquals("1", text(attendance, R.id.con_school8)); // late
        @SuppressWarnings("unchecked")
        Map<String, Calendar> marks = (Map<String, Calendar>) field(attendance.findViewById(R.id.calendarView), "mSchemes");
        int normal = Color.parseColor("#FF2196F3");
        int leave = Color.parseColor("#FFFFA726");
        int problem = Color.parseColor("#FFF44336");
        assertEquals(5, marks.size());
        assertEquals(normal, marks.get("20240506").getSchemeColor());
        assertEquals(leave, marks.get("20240507").getSchemeColor());
        assertEquals(leave, marks.get("20240508").getSchemeColor());
        assertEquals(problem, marks.get("20240509").getSchemeColor());
        assertEquals(problem, marks.get("20240510").getSchemeColor());
    }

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
        tapAt(view, view.getWidth() / 7f * (column + 0.5f), 32 * density + 52 * density * (row + 0.5f));
    }

    private static void tapAt(CalendarView view, float x, float y) {
        assertTrue(view.getWidth() > 0);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
