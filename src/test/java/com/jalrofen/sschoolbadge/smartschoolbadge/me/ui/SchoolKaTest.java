package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.BadgeTestCase;

import badgeserver.TestServer;

import org.junit.Test;

/** 电话设置 is offered only for badges that have a phone (types 3, 4 and 5). */
public class SchoolKaTest extends BadgeTestCase {

    @Test
    public void aBadgeWithoutPhoneHasNoPhoneSettings() {
        // the data file's 865000000000199 is a type 1 badge, kept for this test
        assertTrue(TestServer.bind(logIn(), "865000000000199", "妈妈"));
        HomeActivity home = home();
        clickText(home, "电话设置");
        waitForToast("该设备未开通电话设置功能");
        // Drains every started intent. None may open the phone settings, and an intent without a
        // component counts as null.
        for (Intent started = nextStarted(); started != null; started = nextStarted()) {
            assertNotEquals(SchoolKaActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
    }
}
