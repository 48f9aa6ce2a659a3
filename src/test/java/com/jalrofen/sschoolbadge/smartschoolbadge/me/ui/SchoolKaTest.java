package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import static org.junit.Assert.assertNotEquals;

import android.content.Intent;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.BadgeTestCase;

import badgeserver.TestServer;

import org.junit.Test;

/** 电话设置 is offered only for badges that have a phone (types 3, 4 and 5). */
public class SchoolKaTest extends BadgeTestCase {

    @Test
    public void aBadgeWithoutPhoneHasNoPhoneSettings() {
        logIn();
        // the data file's 865000000000199 is a type 1 badge, kept for this test
        TestServer.post("app/user/insertschedu", "{\"userId\":" + UserHelper.instance().getUser().getId()
                + ",\"did\":\"865000000000199\",\"relationship\":\"妈妈\"}");
        HomeActivity home = launch(HomeActivity.class);
        waitUntil("the badge list", () -> DeviceHelper.instance().getCurrentDev() != null);
        clickText(home, "电话设置");
        waitForToastShown("该设备未开通电话设置功能");
        for (Intent started = nextStarted(); started != null; started = nextStarted()) {
            assertNotEquals(SchoolKaActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
    }
}
