/*
 * Covers the device management screen reached through 更多. The first test reads the battery, name
 * and device number, then shuts the badge down twice. The first shutdown sets the server's
 * onlineType to 0, so the second is refused because the device is offline. The second test unbinds
 * the badge: the screen finishes, DeviceHelper drops the current device, and the server lists no
 * badges for the user.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.BadgeTestCase;

import badgeserver.TestServer;

import org.junit.Test;

/** 设备管理, reached through the grid's 更多: battery, remote shutdown and unbinding. */
public class DeviceManagerTest extends BadgeTestCase {

    @Test
    public void showsTheBatteryAndShutsTheBadgeDown() {
        DeviceManagerActivity screen = openDeviceManager(homeWithBadge());
        // Waiting on the battery text shows the device data has loaded before the name and number
        // are read.
        waitUntil("the battery", () -> "电量：64%".equals(text(screen, R.id.tv_electricity)));
        assertEquals("小刚", text(screen, R.id.tv_student_name));
        assertEquals("设备号：" + did, text(screen, R.id.tv_did));

        click(screen.findViewById(R.id.v_remote_shutdown));
        confirmAlert();
        waitForToast("关机指令已发送");
        // The server must record the badge as offline. The repeat below depends on exactly this
        // state.
        assertEquals(0, TestServer.device(phone, did).get("onlineType").getAsInt());
        click(screen.findViewById(R.id.v_remote_shutdown));
        confirmAlert();
        // Same button, same dialog; only the server state differs from the first attempt.
        waitForToast("设备不在线，无法关机");
    }

    @Test
    public void unbindsTheBadge() {
        DeviceManagerActivity screen = openDeviceManager(homeWithBadge());
        click(screen.findViewById(R.id.tv_unbind));
        confirmAlert();
        waitForToast("解除绑定成功");
        // isFinishing is true right after the success toast, so the screen closes itself on
        // success.
        assertTrue(screen.isFinishing());
        waitUntil("the home screen without the badge", () -> DeviceHelper.instance().getCurrentDev() == null);
        // Asks the server directly for every badge bound to the user and expects none.
        assertEquals(0, TestServer.data("app/address/selectalldid",
                "{\"userId\":" + UserHelper.instance().getUser().getId() + "}").getAsJsonArray().size());
    }
}
