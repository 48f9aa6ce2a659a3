/*
 * Covers the location mode screen reached through 设备管理. checked() reads which row of the mode list
 * shows its check mark. mode() reads the badge's state number from the server. The test sets state
 * 3 on the server, checks that 省电模式 is shown and that saving unchanged keeps 3. It then chooses
 * 紧急模式, saves, expects state 2 and a finished screen, and confirms a third opening shows the new
 * mode.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.BadgeTestCase;

import badgeserver.TestServer;

import org.junit.Test;

/** 定位模式, reached through 设备管理: the badge's mode shown and changed. */
public class LocationModelTest extends BadgeTestCase {

    /**
     * Returns the name of the first visible row with a visible check mark. It returns null before
     * the list is filled, which waitUntil keeps retrying.
     */
    private static String checked(LocationModelActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_model);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.iv_checked).getVisibility() == View.VISIBLE) {
                return ((TextView) list.getChildAt(i).findViewById(R.id.tv_model_name)).getText().toString();
            }
        }
        return null;
    }

    private int mode() {
        return TestServer.data("app/user/SelEqmentState", "{\"did\":\"" + did + "\"}").getAsJsonObject().get("state").getAsInt();
    }

    @Test
    public void showsAndChangesTheMode() {
        HomeActivity home = homeWithBadge();
        // The state is set on the server before the screen opens, so the check mark can only come
        // from the server's value.
        TestServer.post("app/user/UpdateEqmentState", "{\"did\":\"" + did + "\",\"state\":3}");
        DeviceManagerActivity manager = openDeviceManager(home);
        LocationModelActivity shown = open(manager, "定位模式", LocationModelActivity.class);
        waitUntil("the power saving mode checked", () -> "省电模式".equals(checked(shown)));
        // Saving without a change must leave state 3 as it is.
        click(shown.findViewById(R.id.tv_complete));
        waitForToast("设置成功");
        assertEquals(3, mode());

        LocationModelActivity screen = open(manager, "定位模式", LocationModelActivity.class);
        waitUntil("the power saving mode checked", () -> "省电模式".equals(checked(screen)));
        clickText(screen, "紧急模式");
        // Read straight after the click, so choosing a row must move the check mark without any
        // server round trip.
        assertEquals("紧急模式", checked(screen));
        click(screen.findViewById(R.id.tv_complete));
        waitForToast("设置成功");
        assertTrue(screen.isFinishing());
        // Saving 紧急模式 must store state 2 and close the screen.
        assertEquals(2, mode());

        LocationModelActivity again = open(manager, "定位模式", LocationModelActivity.class);
        waitUntil("the emergency mode checked", () -> "紧急模式".equals(checked(again)));
    }
}
