/*
 * Checks the leave form reached from the home grid's 请假 and the leave record list that follows a
 * submit. The first test walks each refusal in the order the form checks them: missing type,
 * missing time, end not after start, missing reason. It then submits and finds the new record at
 * the top of the list, above two already-decided ones. The second test moves the badge to a class
 * without a class teacher and expects the form to refuse, restoring the class afterwards. pickTime
 * opens a row's date dialog and can move its year wheel before confirming.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.SchoolTestCase;

import badgeserver.TestServer;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Apply for leave from the home grid's 请假, then the leave records with their approval states. */
public class LeaveTest extends SchoolTestCase {

    @Test
    public void appliedLeaveReachesTheTeacherAndShowsInTheRecords() {
        HomeActivity home = homeWithBadge();
        LeaveActivity leave = open(home, "请假", LeaveActivity.class);
        assertEquals("小明", text(leave, R.id.tv_student));
        waitUntil("the class teacher", () -> "王老师".equals(text(leave, R.id.tv_teacher)));

        click(leave.findViewById(R.id.tv_submit));
        // The toast is read without waiting, so this refusal must show on the click itself, before
        // any request.
        assertEquals("请选择请假类型", latestToast());
        click(leave.findViewById(R.id.v_leave_type));
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = types.getListView();
        // Item 1 of the type list must be 事假.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        idle();
        assertEquals("事假", text(leave, R.id.tv_leave_type));

        click(leave.findViewById(R.id.tv_submit));
        assertEquals("请选择请假时间", latestToast());
        // The end is confirmed before the start and neither wheel is moved, so both keep the
        // dialog's preset. The end is then not later than the start, which the next submit
        // refuses.
        pickTime(leave, R.id.v_end_time, 0);
        pickTime(leave, R.id.v_start_time, 0);
        click(leave.findViewById(R.id.tv_submit));
        assertEquals("结束时间须晚于开始时间", latestToast());
        // Moving the end one year forward makes the range valid without touching the start.
        pickTime(leave, R.id.v_end_time, 1);
        String start = text(leave, R.id.tv_start_time);
        String end = text(leave, R.id.tv_end_time);
        // Compares the labels as text. This works only while both use one fixed-width format,
        // where text order matches time order.
        assertTrue(start + " < " + end, start.compareTo(end) < 0);

        click(leave.findViewById(R.id.tv_submit));
        assertEquals("请输入请假原因", latestToast());
        // The nanoTime suffix makes the reason unique to this run, so a match in row 0 cannot come
        // from an older record.
        String reason = "看牙医" + System.nanoTime();
        type(leave, R.id.et_reason, reason);
        click(leave.findViewById(R.id.tv_submit));
        waitForToast("提交成功");

        LeaveRecordListActivity records = follow(LeaveRecordListActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_leave_record);
        // At least three rows: the new one plus the two decided records checked at the end.
        waitUntil("the leave records", () -> list.getAdapter().getItemCount() >= 3);
        List<String> mine = row(list, 0);
        // The record list shows times with ":00" seconds added to the form's labels.
        for (String shown : new String[]{"小明", "事假", start + ":00", end + ":00", "王老师", reason, "待审批"}) {
            assertTrue(shown + " in " + mine, mine.contains(shown));
        }
        // Joins the last two rows with "|" and "||" so one regex checks both and their order: the
        // sick leave approved, then the personal leave rejected.
        String decided = String.join("|", row(list, list.getAdapter().getItemCount() - 2))
                + "||" + String.join("|", row(list, list.getAdapter().getItemCount() - 1));
        assertTrue(decided, decided.matches(".*病假.*发烧，去医院检查\\|审批通过.*\\|\\|.*事假.*家中有事\\|审批未通过.*"));
    }

    @Test
    public void noLeaveWithoutAClassTeacher() {
        HomeActivity home = homeWithBadge();
        String moved = "{\"did\":\"" + DID + "\",\"classId\":12}"; // 2班 has no class teacher
        TestServer.post("app/user/UpdateEquimentInfo", moved);
        // The finally block moves the badge back to class 11 even when an assertion fails, so
        // other tests still find 王老师.
        try {
            LeaveActivity leave = open(home, "请假", LeaveActivity.class);
            waitForToast("未找到班主任");
            click(leave.findViewById(R.id.tv_submit));
            assertEquals("未查询到班主任，无法请假", latestToast());
        } finally {
            TestServer.post("app/user/UpdateEquimentInfo", moved.replace("12", "11"));
        }
    }

    /** Opens the time picker of the row, turns its year wheel by years and confirms. */
    private static void pickTime(LeaveActivity leave, int rowId, int years) {
        click(leave.findViewById(rowId));
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = picker.findViewById(R.id.np_date_year);
        // With years at 0 the wheel is left alone. Otherwise setValue moves it, and the change
        // listener is called through the shadow, because this test relies on that call to update
        // the dialog.
        if (years != 0) {
            int old = year.getValue();
            year.setValue(old + years);
            shadowOf(year).getOnValueChangeListener().onValueChange(year, old, old + years);
        }
        click(picker.findViewById(R.id.tv_date_select));
    }
}
