/*
 * Fills the merchant form and submits it twice. The first phone is refused with a toast, and the
 * corrected phone submits, closes the screen and reaches the server. A second application sent
 * directly to the server then reads back what the app stored.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.appmanagemant.AppManageMantActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.BadgeTestCase;

import badgeserver.TestServer;

import org.junit.Test;

/** 商家合作, reached through the grid's 更多: a merchant's application sent to the server. */
public class BusinessMainTest extends BadgeTestCase {

    @Test
    public void sendsACooperationApplication() {
        AppManageMantActivity more = open(homeWithBadge(), "更多", AppManageMantActivity.class);
        BusinessMainActivity screen = open(more, "商家合作", BusinessMainActivity.class);
        type(screen, R.id.et_name, "阳光文具店");
        // Ten digits, one short of a valid phone, so the first submit must fail the phone check.
        type(screen, R.id.et_phone, "1381234567");
        assertFalse(screen.findViewById(R.id.tv_commit).isEnabled());
        type(screen, R.id.et_content, "校服与文具团购");
        click(screen.findViewById(R.id.tv_commit));
        waitForToast("请输入正确的手机号码");

        type(screen, R.id.et_phone, "13812345678");
        click(screen.findViewById(R.id.tv_commit));
        waitForToast("提交成功，我们会尽快与您联系");
        assertTrue(screen.isFinishing());
        // the server answers an applicant with all their applications: the app's comes first
        long userId = UserHelper.instance().getUser().getId();
        // The check application's values ("核对" and 13800000000) differ from the form's, so the
        // assertions on index 0 can pass only on the app's own submission.
        JsonArray mine = TestServer.data("app/user/InsertCooperat",
                "{\"userId\":" + userId + ",\"name\":\"核对\",\"phone\":\"13800000000\"}").getAsJsonArray();
        JsonObject sent = mine.get(0).getAsJsonObject();
        // Exactly two entries, the app's and this check, shows the refused first submit stored
        // nothing.
        assertEquals(2, mine.size());
        assertEquals("阳光文具店", sent.get("name").getAsString());
        assertEquals("13812345678", sent.get("phone").getAsString());
        assertEquals("校服与文具团购", sent.get("content").getAsString());
    }
}
