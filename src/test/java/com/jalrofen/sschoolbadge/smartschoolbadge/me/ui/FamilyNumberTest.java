/*
 * Covers the family numbers screen reached through 电话设置's first row. tv_add_clean adds a number
 * while fewer than three are kept. At three it reads 全部删除 and deletes them all after a
 * confirmation dialog. The test fills the list, removes the middle entry by swipe, fills it again,
 * then clears everything. After each step it compares the screen rows and the server list from
 * kept(), which keeps the order the numbers were added in.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.BadgeTestCase;

import java.util.Arrays;

import org.junit.Test;

/** 亲情号码, reached through 电话设置: up to three numbers kept on the badge, deleted one or all. */
public class FamilyNumberTest extends BadgeTestCase {

    @Test
    public void keepsAtMostThreeNumbers() {
        FamilyNumberActivity screen = openPhoneSettings(homeWithBadge(), R.id.schoolk_tv_1, FamilyNumberActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        click(screen.findViewById(R.id.tv_add_clean));
        confirm("13800000001");
        // The first number is awaited on its own so the two quick adds that follow build on a list
        // already shown.
        waitForRows(screen, Arrays.asList("13800000001"));
        for (String number : new String[]{"13800000002", "13800000003"}) {
            click(screen.findViewById(R.id.tv_add_clean));
            confirm(number);
        }
        waitForRows(screen, Arrays.asList("13800000001", "13800000002", "13800000003"));
        assertEquals(Arrays.asList("13800000001", "13800000002", "13800000003"), kept("app/user/SellFamilyNumber", did));
        // full: the button no longer adds a fourth, it offers to delete all
        assertEquals("全部删除", text(screen, R.id.tv_add_clean));

        // Swiping row 1 removes 13800000002. With two numbers left, the button goes back to 添加.
        clickSwipeMenu(list, 1);
        waitForRows(screen, Arrays.asList("13800000001", "13800000003"));
        assertEquals(Arrays.asList("13800000001", "13800000003"), kept("app/user/SellFamilyNumber", did));
        assertEquals("添加", text(screen, R.id.tv_add_clean));

        // Refilling to three makes tv_add_clean the delete-all button again. That is why the next
        // click opens a yes/no dialog instead of a number prompt.
        click(screen.findViewById(R.id.tv_add_clean));
        confirm("13800000004");
        waitForRows(screen, Arrays.asList("13800000001", "13800000003", "13800000004"));
        click(screen.findViewById(R.id.tv_add_clean));
        // The delete-all confirmation is found by its yes button rather than through confirmAlert.
        click(dialogWith(R.id.view_dialog_yes).findViewById(R.id.view_dialog_yes));
        waitUntil("the list emptied", () -> list.getAdapter().getItemCount() == 0);
        assertTrue(kept("app/user/SellFamilyNumber", did).isEmpty());
        assertEquals("添加", text(screen, R.id.tv_add_clean));
    }
}
