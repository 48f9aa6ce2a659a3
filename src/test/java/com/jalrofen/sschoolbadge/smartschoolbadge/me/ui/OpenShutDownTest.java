/*
 * Covers scheduled power on and off, reached through 设备管理. checkedDays lists the names of the
 * visible day rows whose box is ticked. The test turns power-on on at 06:45 and changes two of its
 * days, then saves. It clears every weekday from power-off and expects the save to be refused. On
 * reopening, power-on shows the saved time and days, while power-off still has its weekdays, since
 * the refused save stored nothing.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.BadgeTestCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** 定时开关机, reached through 设备管理: power on and off set on their own and shown again. */
public class OpenShutDownTest extends BadgeTestCase {

    /**
     * Reads only rows that are currently laid out, so the caller must wait for the list to be
     * filled first.
     */
    private static List<String> checkedDays(RecyclerView days) {
        List<String> checked = new ArrayList<>();
        for (int i = 0; i < days.getChildCount(); i++) {
            if (((CheckBox) days.getChildAt(i).findViewById(R.id.iv_portrait)).isChecked()) {
                checked.add(((TextView) days.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
            }
        }
        return checked;
    }

    @Test
    public void setsPowerOnAndRefusesNoDays() {
        DeviceManagerActivity manager = openDeviceManager(homeWithBadge());
        OpenShutDownActivity screen = open(manager, "定时开关机", OpenShutDownActivity.class);
        RecyclerView openDays = screen.findViewById(R.id.rv_open_days);
        RecyclerView shutDays = screen.findViewById(R.id.rv_shut_days);
        // The power-on time starts at 07:00 before any change.
        assertEquals("07:00", text(screen, R.id.tv_open_time));

        click(screen.findViewById(R.id.sw_open));
        click(screen.findViewById(R.id.v_open_time));
        pickTime(6, 45);
        // Rows 4 and 5 toggle 周五 off and 周六 on, judged by the result below. So the days start as
        // 周一 to 周五, listed from 周一.
        click(openDays.getChildAt(4));
        click(openDays.getChildAt(5));
        click(screen.findViewById(R.id.tv_open_save));
        waitForToast("设置成功");

        // Clicking the first five rows unticks 周一 to 周五 and leaves no day, which the save must
        // refuse.
        for (int i = 0; i < 5; i++) {
            click(shutDays.getChildAt(i));
        }
        click(screen.findViewById(R.id.tv_shut_save));
        waitForToast("请选择重复日期");

        OpenShutDownActivity again = open(manager, "定时开关机", OpenShutDownActivity.class);
        assertTrue(((Switch) again.findViewById(R.id.sw_open)).isChecked());
        assertEquals("06:45", text(again, R.id.tv_open_time));
        // idle() runs before the day lists are read, so their rows are filled by then.
        idle();
        assertEquals(Arrays.asList("周一", "周二", "周三", "周四", "周六"),
                checkedDays(again.findViewById(R.id.rv_open_days)));
        // Power-off keeps its weekdays; the refused save changed nothing on the server.
        assertEquals(Arrays.asList("周一", "周二", "周三", "周四", "周五"),
                checkedDays(again.findViewById(R.id.rv_shut_days)));
    }
}
