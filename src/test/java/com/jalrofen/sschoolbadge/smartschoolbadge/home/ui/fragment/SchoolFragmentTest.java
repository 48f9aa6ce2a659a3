package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.LeaveRecordListActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.ScheduleActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.SchoolTestCase;

import org.junit.Test;

/** The school tab's tiles open the child's timetable and leave records. */
public class SchoolFragmentTest extends SchoolTestCase {

    @Test
    public void tilesOpenTheTimetableAndTheLeaveRecords() {
        HomeActivity home = homeWithBadge();
        SchoolFragment school = SchoolFragment.newInstance();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, school).commitNow();
        waitUntil("the timetable summary", () -> ((Long) field(school, "mScheduleId")) == 1);

        click(school.getView().findViewById(R.id.lin3));
        followTimetable();

        click(school.getView().findViewById(R.id.lin4));
        waitForStart(LeaveRecordListActivity.class);
    }
}
