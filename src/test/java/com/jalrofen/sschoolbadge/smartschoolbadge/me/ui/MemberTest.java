/*
 * Covers the family members list. In the first test the badge's admin sees a second parent, 李奶奶,
 * joined through the server. Swiping his own row does nothing, and swiping hers deletes her on
 * both the screen and the server. In the second test another user binds a badge and the test user
 * joins it. Neither row then offers a swipe menu.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.BadgeTestCase;

import badgeserver.TestServer;

import java.util.Arrays;

import org.junit.Test;

/** 家庭成员: the parents bound to the badge; only its admin may delete the others. */
public class MemberTest extends BadgeTestCase {

    @Test
    public void adminDeletesAnotherMemberButNotHimself() {
        HomeActivity home = homeWithBadge();
        String grandma = TestServer.newPhone();
        TestServer.register(grandma, PASSWORD, "李奶奶");
        TestServer.join(grandma, did, "奶奶");
        MemberActivity screen = open(home, "家庭成员", MemberActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_member);
        // The admin's own row is "家长" plus the phone from index 7, his role, the phone and 管理员.
        // For 13800001234 it reads "家长1234(爸爸) 13800001234 管理员".
        String me = "家长" + phone.substring(7) + "(爸爸) " + phone + " 管理员";
        waitUntil("the members", () -> Arrays.asList(me, "李奶奶(奶奶) " + grandma).equals(rows(list)));

        // His own row is tried first. Only one 删除成功 follows and he stays on the server, so the
        // admin cannot delete himself.
        clickSwipeMenu(list, 0);
        clickSwipeMenu(list, 1);
        waitForToast("删除成功");
        waitUntil("one member left", () -> members(did).size() == 1);
        assertEquals(Arrays.asList(phone), members(did));
        assertEquals(Arrays.asList(me), rows(list));
    }

    @Test
    public void memberWhoIsNotAdminGetsNoDelete() {
        String admin = TestServer.newPhone();
        TestServer.register(admin, PASSWORD, "王爸爸");
        String did = bindFreshBadge(admin);
        String me = logIn();
        TestServer.join(me, did, "爷爷");
        HomeActivity home = home();
        MemberActivity screen = open(home, "家庭成员", MemberActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_member);
        // This user joined as 爷爷, so his row has that role and no 管理员. The admin is 王爸爸, who
        // registered and bound the badge.
        waitUntil("the members", () -> Arrays.asList("王爸爸(爸爸) " + admin + " 管理员", "家长" + me.substring(7) + "(爷爷) " + me)
                .equals(rows(list)));
        // Neither row, the user's own or the admin's, gets a swipe menu.
        assertNull(swipeMenu(list.getLayoutManager().findViewByPosition(1)));
        assertNull(swipeMenu(list.getLayoutManager().findViewByPosition(0)));
    }
}
