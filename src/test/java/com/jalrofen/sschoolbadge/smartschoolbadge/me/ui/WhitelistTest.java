/*
 * Tests the badge whitelist screen against the server list that kept reads for PATH and the
 * badge's did. The first test adds a number, rejects a 10-digit one, edits a number by tapping its
 * row and adds a second. It then deletes both through the swipe menu, checking the server after
 * each change. The second test seeds three numbers on the server before opening the screen. There
 * the add button reads 全部删除, and one confirmation empties the list.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.BadgeTestCase;

import badgeserver.TestServer;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** 白名单, reached through 电话设置: numbers added, edited and deleted on the badge. */
public class WhitelistTest extends BadgeTestCase {
    /**
     * The server query path that kept uses, together with did, to read what the server holds for
     * this badge.
     */
    private static final String PATH = "app/user/SelctFamilyWliter";

    @Test
    public void addsEditsAndDeletesNumbers() {
        WhitelistActivity screen = openPhoneSettings(homeWithBadge(), R.id.schoolk_tv_2, WhitelistActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitForToast("无白名单");

        click(screen.findViewById(R.id.tv_add_clean));
        confirm("1390000001");
        // 1390000001 has only 10 digits, so it fails the phone check and nothing is added.
        waitForToast("请输入正确的手机号");
        confirm("13900000001");
        waitForRows(screen, Collections.singletonList("13900000001"));

        // Tapping a row opens the same input as adding, but confirming replaces that number
        // instead of adding another.
        clickText(screen, "13900000001");
        confirm("13900000002");
        waitForRows(screen, Collections.singletonList("13900000002"));
        click(screen.findViewById(R.id.tv_add_clean));
        confirm("13900000003");
        waitForRows(screen, Arrays.asList("13900000002", "13900000003"));
        assertEquals(Arrays.asList("13900000002", "13900000003"), kept(PATH, did));

        // Row 0 is deleted each time, so the first call removes 13900000002 and the second removes
        // the remaining 13900000003.
        clickSwipeMenu(list, 0);
        waitForRows(screen, Collections.singletonList("13900000003"));
        assertEquals(Collections.singletonList("13900000003"), kept(PATH, did));
        clickSwipeMenu(list, 0);
        waitUntil("the list emptied", () -> list.getAdapter().getItemCount() == 0);
        assertTrue(kept(PATH, did).isEmpty());
    }

    @Test
    public void threeNumbersFillTheList() {
        HomeActivity home = homeWithBadge();
        // All three numbers go in one comma-separated familyPhone value.
        TestServer.post("app/user/InsertFamilyWliter",
                "{\"did\":\"" + did + "\",\"familyPhone\":\"13900000011,13900000012,13900000013\"}");
        WhitelistActivity screen = openPhoneSettings(home, R.id.schoolk_tv_2, WhitelistActivity.class);
        waitForRows(screen, Arrays.asList("13900000011", "13900000012", "13900000013"));
        // With three numbers the button reads 全部删除 and clears everything. After clearing it goes
        // back to 添加.
        assertEquals("全部删除", text(screen, R.id.tv_add_clean));
        click(screen.findViewById(R.id.tv_add_clean));
        click(dialogWith(R.id.view_dialog_yes).findViewById(R.id.view_dialog_yes));
        waitForToast("无白名单");
        assertTrue(kept(PATH, did).isEmpty());
        assertEquals("添加", text(screen, R.id.tv_add_clean));
    }
}
