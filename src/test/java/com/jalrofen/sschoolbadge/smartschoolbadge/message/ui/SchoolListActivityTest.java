package com.jalrofen.sschoolbadge.smartschoolbadge.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.SchoolTestCase;

import org.junit.Test;

/** 学校消息: a row per kind with its newest message; the timetable row opens the timetable. */
public class SchoolListActivityTest extends SchoolTestCase {

    @Test
    public void newestMessageOfEachKind() {
        homeWithBadge();
        SchoolListActivity school = launch(SchoolListActivity.class);
        RecyclerView list = school.findViewById(R.id.rv_school);
        waitUntil("the newest messages", () -> row(list, 4).contains("一年级1班2024春季课程表")
                && row(list, 0).contains("五一劳动节放假通知"));
        assertTrue(row(list, 1).contains("家长会通知"));
        assertTrue(row(list, 2).contains("数学作业"));

        row(list, 4);
        click(list.findViewHolderForAdapterPosition(4).itemView);
        followTimetable();
    }
}
