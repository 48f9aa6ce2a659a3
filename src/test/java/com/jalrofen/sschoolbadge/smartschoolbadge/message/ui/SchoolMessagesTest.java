/*
 * Each test reaches one school feature from the home grid, its 更多 screen or the me tab, waits for
 * the adapter to fill from the server and compares row texts. Homework and exam results are
 * checked newest first and again after a pull to refresh, which must leave the count unchanged.
 * The notice test also checks that homework does not appear among notices. The timetable tests
 * check one row and the weekday columns. One test edits the 更多 layout so that 课程表 appears on the
 * me tab, and opens the timetable from there.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.appmanagemant.AppManageMantActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment.MyFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.SchoolTestCase;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * What the school publishes for 小明's class (1班 of 一年级), as the home grid (the me tab) and
 * its "更多" screen open it: homework, class notices with the teacher's comments, announcements, the
 * timetable and the exam results.
 */
public class SchoolMessagesTest extends SchoolTestCase {

    @Test
    public void homeworkOfTheClassNewestFirst() {
        HomeActivity home = homeWithBadge();
        HomeworkActivity homework = open(home, "班级作业", HomeworkActivity.class);
        RecyclerView list = homework.findViewById(R.id.recyclerView);
        // The adapter is checked for null first, so the condition can be polled before the adapter
        // is attached.
        waitUntil("the homework", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // row returns the texts of one row in view order; here they are the title, the time and
        // the content.
        assertEquals(Arrays.asList("数学作业", "2024-05-10 16:10:00", "完成练习册第12页。"), row(list, 0));
        assertEquals("语文作业", row(list, 1).get(0));
        assertFalse(texts(homework).contains("英语作业"));
        pullToRefresh(homework.findViewById(R.id.refreshLayout));
        // Refreshing reloads the list, and the count staying at 2 shows the rows were replaced and
        // not appended.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void classNoticesWithTheTeachersComments() {
        HomeActivity home = homeWithBadge();
        ClassworkActivity notices = open(home, "班级通知", ClassworkActivity.class);
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        waitUntil("the notices and comments", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        List<String> shown = texts(notices);
        // shown is passed as the message, so a failure prints every text on screen.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("家长会通知", "本周表现", "上课认真听讲，积极举手发言。")));
        // A homework title must not turn up among the class notices.
        assertFalse(shown.contains("数学作业"));
    }

    @Test
    public void schoolAnnouncements() {
        HomeActivity home = homeWithBadge();
        NoticeActivity notice = open(openMore(home), "学校公告", NoticeActivity.class);
        RecyclerView list = notice.findViewById(R.id.recyclerView);
        waitUntil("the announcements", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        List<String> shown = row(list, 0);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("五一劳动节放假通知", "5月1日至5月5日放假，5月6日正常上课。")));
    }

    @Test
    public void timetableOfTheClassOnFiveDays() {
        HomeActivity home = homeWithBadge();
        clickText(openMore(home), "课程表");
        // The timetable is reached through followTimetable, which the me-tab route below shares.
        ScheduleActivity schedule = followTimetable();
        assertEquals("2024-02-20", text(schedule, R.id.tv_time));
        assertEquals("南山实验小学", text(schedule, R.id.tv_schoolname));
        // Row 3 is the fourth period. Its first cell is the period label and the next five cells
        // are the five weekday lessons.
        assertEquals(Arrays.asList("第4节", "英语", "道德与法治", "体育", "音乐", "班会"),
                row(schedule.findViewById(R.id.recyclerView), 3));
        // This five-day timetable hides the Saturday column and shows Friday.
        assertEquals(View.GONE, schedule.findViewById(R.id.tv_sat).getVisibility());
        assertEquals(View.VISIBLE, schedule.findViewById(R.id.tv_fri).getVisibility());
    }

    @Test
    public void timetableFromTheMeTabTile() {
        HomeActivity home = homeWithBadge();
        AppManageMantActivity more = open(home, "更多", AppManageMantActivity.class);
        clickText(more, "编辑");
        clickText(more.findViewById(R.id.recycler), "请假");
        clickText(more.findViewById(R.id.recycler_1), "课程表");
        // The edit only takes effect once 完成 is clicked, after which the me tab is expected to
        // hold exactly one 课程表 tile.
        clickText(more, "完成");
        MyFragment me = fragment(home, MyFragment.class);
        waitUntil("the tile and the timetable summary", () -> withText(me.getView(), "课程表").size() == 1
                && ((Long) field(me, "mScheduleId")) != -1);
        clickText(me.getView(), "课程表");
        followTimetable();
    }

    @Test
    public void examResultsNewestFirst() {
        HomeActivity home = homeWithBadge();
        StuGradeActivity grades = open(openMore(home), "成绩", StuGradeActivity.class);
        RecyclerView list = grades.findViewById(R.id.recyclerView);
        waitUntil("the results", () -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("单元测验 数学", "南山实验小学", "2024-05-09 10:00:00", "95"), row(list, 0));
        assertEquals("98", row(list, 1).get(3));
        assertEquals(Arrays.asList("期中考试 语文", "南山实验小学", "2024-04-25 09:00:00", "92"), row(list, 2));
        // Reading row 0 returns the list to its start after row 2 was read, so the pull below
        // starts from the top.
        row(list, 0); // back at the top
        pullToRefresh(grades.findViewById(R.id.refreshLayout));
        // The count staying at 3 after the refresh shows the results were not added a second time.
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
