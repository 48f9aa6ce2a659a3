package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.BadgeTestCase;

import badgeserver.TestServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** 家庭成员: the parents bound to the badge; only its admin may delete the others. */
public class MemberTest extends BadgeTestCase {

    /** Another parent asks to join the badge and its admin agrees, through the server's paths. */
    static void join(String phone, long userId, String did, String remark) {
        TestServer.post("app/equipment/addequipment",
                "{\"userId\":" + userId + ",\"did\":\"" + did + "\",\"remarkName\":\"" + remark + "\"}");
        for (JsonElement e : TestServer.data("app/user/sllpleaseId", "{\"did\":\"" + did + "\"}").getAsJsonArray()) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                TestServer.post("app/user/agressplease", "{\"id\":" + e.getAsJsonObject().get("id").getAsLong() + "}");
            }
        }
    }

    private List<String> memberPhones(String did) {
        List<String> phones = new ArrayList<>();
        TestServer.data("app/user/allreship", "{\"did\":\"" + did + "\"}").getAsJsonArray()
                .forEach(e -> phones.add(e.getAsJsonObject().get("phone").getAsString()));
        return phones;
    }

    @Test
    public void adminDeletesAnotherMemberButNotHimself() {
        HomeActivity home = homeWithBadge();
        String grandma = TestServer.newPhone();
        join(grandma, TestServer.register(grandma, PASSWORD, "李奶奶"), did, "奶奶");
        MemberActivity screen = openFromGrid(home, "家庭成员", MemberActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_member);
        String me = "家长" + phone.substring(7) + "(爸爸) " + phone + " 管理员";
        waitUntil("the members", () -> Arrays.asList(me, "李奶奶(奶奶) " + grandma).equals(rows(list)));

        clickSwipeMenu(list, 0);
        clickSwipeMenu(list, 1);
        waitForToastShown("删除成功");
        waitUntil("one member left", () -> memberPhones(did).size() == 1);
        assertEquals(Arrays.asList(phone), memberPhones(did));
        assertEquals(Arrays.asList(me), rows(list));
    }

    @Test
    public void memberWhoIsNotAdminGetsNoDelete() {
        String admin = TestServer.newPhone();
        String did = bindFreshBadge(TestServer.register(admin, PASSWORD, "王爸爸"));
        String me = logIn();
        join(me, UserHelper.instance().getUser().getId(), did, "爷爷");
        HomeActivity home = launch(HomeActivity.class);
        waitUntil("the badge list", () -> DeviceHelper.instance().getCurrentDev() != null);
        MemberActivity screen = openFromGrid(home, "家庭成员", MemberActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_member);
        waitUntil("the members", () -> Arrays.asList("王爸爸(爸爸) " + admin + " 管理员", "家长" + me.substring(7) + "(爷爷) " + me)
                .equals(rows(list)));
        assertNull(swipeMenu(list.getLayoutManager().findViewByPosition(1)));
        assertNull(swipeMenu(list.getLayoutManager().findViewByPosition(0)));
    }
}
