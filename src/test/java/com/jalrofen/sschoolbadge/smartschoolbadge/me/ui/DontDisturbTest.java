/*
 * Covers the quiet periods screen reached through 电话设置's third row. periods() reads the badge's
 * list from the server, and period(i) formats item i as "start-end days". One test walks the
 * lifecycle: the empty-list toast, the refusal of an end that is not after the start, an add, a
 * change of the end time from the list row, and a delete. Each step is checked against both the
 * single visible row and the server.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.BadgeTestCase;

import badgeserver.TestServer;

import java.util.Collections;

import org.junit.Test;

/** 上课免打扰, reached through 电话设置: a period added, changed and deleted on the badge. */
public class DontDisturbTest extends BadgeTestCase {

    private JsonArray periods() {
        return TestServer.data("app/user/SelctDisturbTime", "{\"did\":\"" + did + "\"}").getAsJsonArray();
    }

    private String period(int i) {
        // Each of the three parts reads the server list again, so the result is only consistent
        // while nothing changes the periods in between.
        return periods().get(i).getAsJsonObject().get("disturbStartTime").getAsString() + "-"
                + periods().get(i).getAsJsonObject().get("disturbEndTime").getAsString() + " "
                + periods().get(i).getAsJsonObject().get("disturbWeek").getAsString();
    }

    @Test
    public void addsChangesAndDeletesAPeriod() {
        DontDisturbActivity screen = openPhoneSettings(homeWithBadge(), R.id.schoolk_tv_3, DontDisturbActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_disturb);
        waitForToast("暂无免打扰时段");

        click(screen.findViewById(R.id.v_start_time));
        // Only the start is changed, to 13:00. The refusal shows that the end still held is not
        // later than that.
        pickTime(13, 0);
        click(screen.findViewById(R.id.tv_add));
        waitForToast("结束时间须晚于开始时间");

        click(screen.findViewById(R.id.v_start_time));
        pickTime(8, 30);
        click(screen.findViewById(R.id.v_end_time));
        pickTime(11, 45);
        // Clicking 周一 and 周六 leaves 周二 to 周六 chosen, so 周一 started checked and 周六 unchecked. The
        // server stores these days as "2,3,4,5,6".
        clickText(screen, "周一");
        clickText(screen, "周六");
        click(screen.findViewById(R.id.tv_add));
        waitForToast("设置成功");
        waitForRows(list, "开始 08:30 至 结束 11:45 删除 周二,周三,周四,周五,周六");
        assertEquals("08:30-11:45 2,3,4,5,6", period(0));

        // The end is changed from the row's own timer, with no tv_add. The count staying at 1
        // below shows the period was updated, not added again.
        click(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.lin_end_timer));
        pickTime(12, 10);
        waitForRows(list, "开始 08:30 至 结束 12:10 删除 周二,周三,周四,周五,周六");
        assertEquals(1, periods().size());
        assertEquals("08:30-12:10 2,3,4,5,6", period(0));

        click(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.view_3));
        confirmAlert();
        // Deleting needs confirmAlert first. The empty adapter and the empty server list together
        // show the delete reached both.
        waitUntil("the list emptied", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, periods().size());
    }

    /**
     * Matches only when the list holds exactly one row with this text, so a leftover or duplicate
     * row fails.
     */
    private static void waitForRows(RecyclerView list, String row) {
        waitUntil("row " + row, () -> Collections.singletonList(row).equals(rows(list)));
    }
}
