package com.jalrofen.sschoolbadge.smartschoolbadge.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.SchoolTestCase;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;

import org.junit.Test;

/** 运动信息: the steps day by day, a week back at a time to the week of the badge's reports. */
public class SportInfoActivityTest extends SchoolTestCase {

    @Test
    public void stepsOfEachDayAndTheWeeksTotal() {
        homeWithBadge();
        SportInfoActivity sport = launch(SportInfoActivity.class);
        RecyclerView list = sport.findViewById(R.id.rv_sport);
        waitUntil("this week", () -> list.getAdapter().getItemCount() == 7);
        click(sport.findViewById(R.id.tv_next_week));
        assertEquals("已经是最近一周", latestToast());
        while (text(sport, R.id.tv_range).substring(13).compareTo("2024-05-15") > 0) {
            String range = text(sport, R.id.tv_range);
            click(sport.findViewById(R.id.tv_prev_week));
            String start = text(sport, R.id.tv_range).substring(0, 10);
            assertTrue(range + " then " + start, range.compareTo(start) > 0);
            waitUntil("the week from " + start, () -> list.getAdapter().getItemCount() == 7
                    && start.equals(row(list, 0).get(0)));
        }
        String range = text(sport, R.id.tv_range);
        long total = 5480 + (range.substring(13).compareTo("2024-05-10") >= 0 ? 3210 : 0);
        assertEquals("合计 " + total + " 步", text(sport, R.id.tv_total));
        int may9 = (int) ChronoUnit.DAYS.between(LocalDate.parse(range.substring(0, 10)), LocalDate.parse("2024-05-09"));
        assertEquals(Arrays.asList("2024-05-09", "5480 步"), row(list, may9));
    }
}
