/*
 * Shows that number settings go to the badge chosen on the home screen and stay in their own list.
 * The user binds two badges, picks the second from the header's popup, and adds a family number,
 * then a white list number, from the 电话设置 hub. kept() reads each list from the server per badge.
 * The first badge must stay empty in both lists, and each number must appear only in its own list.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.BadgeTestCase;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The numbers screens set the badge of the child chosen on the home screen, and the family numbers
 * and the white list are two lists: a number set in one is not in the other.
 */
public class NumbersPerBadgeTest extends BadgeTestCase {
    /**
     * The server paths the family numbers and the white list are read from.
     */
    private static final String FAMILY = "app/user/SellFamilyNumber";
    private static final String WHITE = "app/user/SelctFamilyWliter";

    @Test
    public void numbersGoToTheChosenBadgeAndListOnly() {
        String phone = logIn();
        String first = bindFreshBadge(phone);
        String second = bindFreshBadge(phone);
        HomeActivity home = launch(HomeActivity.class);
        // Both badges must be loaded before the header popup can list them.
        waitUntil("both badges", () -> DeviceHelper.instance().getDevices().size() == 2);
        click(home.findViewById(R.id.lin_head_iv));
        ListView children = latestPopup().getContentView().findViewById(R.id.lv_content);
        children.performItemClick(null, 1, 1);
        // Position 1 in the popup selects the second badge bound.
        assertEquals(second, DeviceHelper.instance().getCurrentDev().getDid());

        SchoolKaActivity hub = open(home, "电话设置", SchoolKaActivity.class);
        click(hub.findViewById(R.id.schoolk_tv_1));
        FamilyNumberActivity family = follow(FamilyNumberActivity.class);
        click(family.findViewById(R.id.tv_add_clean));
        confirm("13700001111");
        List<String> one = Collections.singletonList("13700001111");
        // The family number must reach the second badge, and the first badge stays empty.
        waitUntil("the family number kept", () -> one.equals(kept(FAMILY, second)));
        assertTrue(kept(FAMILY, first).isEmpty());

        // The hub stays open under the family screen, so its second row can be clicked here.
        click(hub.findViewById(R.id.schoolk_tv_2));
        WhitelistActivity white = follow(WhitelistActivity.class);
        waitForToast("无白名单");
        click(white.findViewById(R.id.tv_add_clean));
        confirm("13700002222");
        List<String> other = Collections.singletonList("13700002222");
        waitUntil("the white list kept", () -> other.equals(kept(WHITE, second)));
        // The family list is unchanged after the white list add, so the two lists are kept apart.
        assertEquals(one, kept(FAMILY, second));
        assertTrue(kept(WHITE, first).isEmpty());
    }
}
