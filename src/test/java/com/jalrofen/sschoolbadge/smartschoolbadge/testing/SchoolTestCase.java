package com.jalrofen.sschoolbadge.smartschoolbadge.testing;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.appmanagemant.AppManageMantActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.ScheduleActivity;

import badgeserver.TestServer;

import java.util.List;

import org.junit.After;

/**
 * Base of the school jobs' tests: a parent logged in whose bound badge is the data file's
 * 865000000000001, worn by 小明 (student 5001, school 101, class 11), on the home screen.
 */
public abstract class SchoolTestCase extends AppTestCase {
    /**
     * Shared by every school test, so each test unbinds it afterwards.
     */
    protected static final String DID = "865000000000001";

    /**
     * Logs in a new parent, binds the badge through the server's binding path (or, where another
     * parent holds it, joins it as that parent would agree), keeps the child in class 11 and opens
     * the home screen once it has loaded the badge.
     */
    protected static HomeActivity homeWithBadge() {
        // Joins with the new parent's phone, then fixes the child's details so every test sees
        // class 11.
        TestServer.join(logIn(), DID, "妈妈");
        JsonObject child = new JsonObject();
        child.addProperty("userId", UserHelper.instance().getUser().getId());
        child.addProperty("did", DID);
        child.addProperty("schoolId", 101);
        child.addProperty("fclassId", 1);
        child.addProperty("classId", 11);
        child.addProperty("studentName", "小明");
        child.addProperty("height", 128);
        child.addProperty("weight", 26);
        TestServer.post("app/user/UpdateEquimentInfo", child.toString());
        return home();
    }

    /** The parent leaves the badge again, so that the next test (of any area) finds it as it was. */
    @After
    public void unbindBadge() {
        // No user when the test failed before logging in.
        if (UserHelper.instance().getUser() != null) {
            leave(UserHelper.instance().getUser().getId());
        }
    }

    protected static void leave(long userId) {
        try {
            // Only IllegalStateException is taken as "bound by no one". Any other failure ends the
            // test.
            TestServer.post("app/user/dellinschedu", "{\"userId\":" + userId + ",\"did\":\"" + DID + "\"}");
        } catch (IllegalStateException notBound) {
            // bound by no one
        }
    }

    /**
     * Opens the "更多" screen (AppManageMantActivity, the last entry of the home grid) once it has
     * loaded the child's timetable summary, and returns that screen.
     */
    protected static AppManageMantActivity openMore(HomeActivity home) {
        AppManageMantActivity more = open(home, "更多", AppManageMantActivity.class);
        // mScheduleId stays -1 until the summary has loaded. The cast needs the field to hold a
        // Long.
        waitUntil("the timetable summary", () -> ((Long) field(more, "mScheduleId")) != -1);
        return more;
    }

    /** Follows the app to the timetable it opened, once it lists the four periods of 小明's class. */
    protected static ScheduleActivity followTimetable() {
        ScheduleActivity schedule = follow(ScheduleActivity.class);
        RecyclerView rows = schedule.findViewById(R.id.recyclerView);
        waitUntil("the timetable", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        assertEquals("一年级1班2024春季课程表", text(schedule, R.id.tv_title));
        return schedule;
    }

    /** The texts of the list's row at the adapter position, scrolled into view. */
    protected static List<String> row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The holder exists only after the scroll has been laid out.
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return texts(list.findViewHolderForAdapterPosition(position).itemView);
    }
}
