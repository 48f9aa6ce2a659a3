/*
 * Sets the sleep turn-off time and reads it back two ways: from the server's record for the
 * current device and from a freshly opened sleep screen. The screen starts with the switch off and
 * 22:00 shown. The test turns the switch on, picks 21:05 and saves. The server must then keep
 * "21:05" with turnOffstop 1, and the reopened screen must show that time with the switch checked,
 * so it loads its state from the server.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import com.google.gson.JsonObject;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.BadgeTestCase;

import badgeserver.TestServer;

import org.junit.Test;

/** 睡眠模式, reached through 设备管理: the nightly turn-off time set and read back. */
public class SleepModeTest extends BadgeTestCase {

    @Test
    public void setsTheTurnOffTime() {
        DeviceManagerActivity manager = openDeviceManager(homeWithBadge());
        SleepModeActivity screen = open(manager, "睡眠模式", SleepModeActivity.class);
        Switch on = screen.findViewById(R.id.sw_sleep);
        assertFalse(on.isChecked());
        assertEquals("22:00", text(screen, R.id.tv_sleep_time));

        click(on);
        click(screen.findViewById(R.id.v_sleep_time));
        // Hour 21 and minute 5 must come back as "21:05", with the minute padded to two digits.
        pickTime(21, 5);
        click(screen.findViewById(R.id.tv_complete));
        waitForToast("设置成功");
        JsonObject kept = TestServer.data("app/user/selectEquimentTurnOffTime",
                "{\"deviceId\":" + DeviceHelper.instance().getCurrentDev().getId() + "}").getAsJsonObject();
        assertEquals("21:05", kept.get("turnOffTime").getAsString());
        assertEquals(1, kept.get("turnOffstop").getAsInt());

        // Reopened from the same manager so that a new screen fetches the setting. The wait allows
        // the kept time to arrive asynchronously.
        SleepModeActivity again = open(manager, "睡眠模式", SleepModeActivity.class);
        waitUntil("the kept time", () -> "21:05".equals(text(again, R.id.tv_sleep_time)));
        assertTrue(((Switch) again.findViewById(R.id.sw_sleep)).isChecked());
    }
}
