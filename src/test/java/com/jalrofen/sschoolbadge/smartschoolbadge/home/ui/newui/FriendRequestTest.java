/*
 * Two fresh accounts apply to join the badge of the logged-in account. The message centre is
 * opened from the home banner, and tab index 2 lists the requests, newest first. The test agrees
 * to the older request from its row button and rejects the newer one through the swipe menu. After
 * each step it checks the badge's members, and finally the server's pending request list.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.BadgeTestCase;

import badgeserver.TestServer;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * Requests of other parents to join the badge, answered in the message centre's 动态信息 tab
 * (opened from the banner of the home screen's 我的 tab).
 */
public class FriendRequestTest extends BadgeTestCase {

    /**
     * Registers a new phone under the given name and files a request to join `did` with the
     * relation 奶奶. The phone is returned because the row text and member list show it.
     */
    private String applies(String name) {
        String phone = TestServer.newPhone();
        TestServer.register(phone, PASSWORD, name);
        TestServer.apply(phone, did, "奶奶");
        return phone;
    }

    @Test
    public void agreesToOneRequestAndRejectsAnother() {
        HomeActivity home = homeWithBadge();
        String grandma = applies("李奶奶");
        String stranger = applies("陌生人");
        click(home.findViewById(R.id.notify_home));
        MsgActivity centre = follow(MsgActivity.class);
        ((TabLayout) centre.findViewById(R.id.tabs)).getTabAt(2).select();
        RecyclerView list = centre.findViewById(R.id.recyclerView);
        String askGrandma = "李奶奶(" + grandma + ") 申请成为家庭成员 同意";
        String askStranger = "陌生人(" + stranger + ") 申请成为家庭成员 同意";
        // The second applicant is expected in row 0, so rows are ordered newest first; the whole
        // list must match exactly.
        waitUntil("the requests", () -> Arrays.asList(askStranger, askGrandma).equals(rows(list)));

        // Row 1 is the older applicant's request; its agree button is clicked.
        click(list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_gree));
        waitForToast("已同意");
        waitUntil("the agreed request gone", () -> Collections.singletonList(askStranger).equals(rows(list)));
        // Members are the badge owner's phone followed by the accepted applicant, in that order.
        assertEquals(Arrays.asList(phone, grandma), members(did));

        // The remaining request, now in row 0, is rejected from its swipe menu; membership must
        // not change.
        clickSwipeMenu(list, 0);
        waitForToast("已拒绝");
        waitUntil("no request left", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(Arrays.asList(phone, grandma), members(did));
        assertTrue(TestServer.data("app/user/sllpleaseId", "{\"did\":\"" + did + "\"}").getAsJsonArray().size() == 0);
    }
}
