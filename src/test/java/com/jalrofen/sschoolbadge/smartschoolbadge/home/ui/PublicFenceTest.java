/*
 * Drives the electronic fence screen for one badge id per test through its tabs. Tab 1 lists
 * public fences near a location, tab 2 holds the public fences the user set, and tab 0 shows the
 * user's own fences. Joining, uploading and deleting are each checked against the test server's
 * stored data. Each test uses a different badge id, so the fences one test stores are not listed
 * in another.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.HomeTestBase;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment.MyElectronicFenceFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.PublicFenceSelectMapActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.PublicFenceSetMapActivity;

import badgeserver.TestServer;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Public fences: the list near the parent, joining one, setting one, picking the place. */
public class PublicFenceTest extends HomeTestBase {

    /**
     * Selects the tab and lets pending work run, then returns the whole window's root so text
     * lookups cover the views the selected tab shows.
     */
    private static View tab(ActivityController<ElectronicFenceActivity> c, int index) {
        ((TabLayout) c.get().findViewById(R.id.tabLayout)).getTabAt(index).select();
        idle();
        return c.get().getWindow().getDecorView();
    }

    /**
     * Scans the array in order and stops at the first element whose field equals the name; an
     * empty array gives false.
     */
    private static boolean hasFence(JsonArray fences, String field, String name) {
        for (JsonElement e : fences) {
            if (name.equals(e.getAsJsonObject().get(field).getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void nearbyPublicFenceIsListedAndJoined() {
        String did = "865000000000204";
        ActivityController<ElectronicFenceActivity> c = fences(did);
        View list = tab(c, 1);
        // the parent is at 22.543,114.057: 少年宫 is 450 m away, the Nanshan ones 12 km
        waitUntil("the nearby public fence", () -> withText(list, "少年宫兴趣班").size() == 1);
        // The far fence must be absent, so the list is filtered by distance, not just loaded in
        // full.
        assertTrue(withText(list, "阳光托管中心").isEmpty());

        click(row(list, "少年宫兴趣班").findViewById(R.id.user_item_join));
        waitUntil("the join", () -> hasFence(serverFences(did), "enclosureName", "少年宫兴趣班"));
        // The second join is only clicked after the server holds the first, so its toast tests the
        // duplicate refusal rather than a race.
        click(row(list, "少年宫兴趣班").findViewById(R.id.user_item_join));
        waitForToast("围栏已在列表");
        tab(c, 0);
        View mine = fragment(c.get(), MyElectronicFenceFragment.class).getView();
        waitUntil("the joined fence among mine", () -> withText(mine, "少年宫兴趣班").size() == 1);
    }

    @Test
    public void publicFenceISetIsUploadedListedAndDeleted() {
        String did = "865000000000206";
        ActivityController<ElectronicFenceActivity> c = fences(did);
        View list = tab(c, 2);
        // The add button is checked on tab 2, where user-set fences are managed.
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.right_image).getVisibility());
        click(c.get().findViewById(R.id.right_image));
        // One-element array used as an out value: drawn[0] is read later to compare the drawn
        // radius with the uploaded one.
        Circle[] drawn = new Circle[1];
        FenceNewAlarmWayActivity step2 = drawFence(drawn);
        type(step2, R.id.et_fence_name, "周末托管班");
        click(step2.findViewById(R.id.btn_makesure));
        // The type is required: confirming with only a name gives this toast at once, read without
        // waiting.
        assertEquals("请选择类型", latestToast());
        clickRow(step2.findViewById(R.id.gv_type), "托管");
        click(step2.findViewById(R.id.btn_makesure));
        waitForToast("上传成功");
        JsonArray set = TestServer.data("app/enclosure/SelectAllEnclosurePublicVot", "{\"did\":\"" + did + "\"}").getAsJsonArray();
        assertEquals(1, set.size());
        assertEquals("托管", set.get(0).getAsJsonObject().get("enclosurePublicLabe").getAsString());
        // A delta of 0 against getAsInt means the test expects the drawn radius to be a whole
        // number.
        assertEquals(drawn[0].getRadius(), set.get(0).getAsJsonObject().get("enclosurePublicRadius").getAsInt(), 0);

        // Pausing and resuming is what the test expects to reload the list with the new fence.
        c.pause().resume();
        waitUntil("the fence I set", () -> withText(list, "周末托管班").size() == 1);
        // Ticking the row's checkbox leads to a confirm alert, and confirming removes the fence on
        // the server as well.
        click(row(list, "周末托管班").findViewById(R.id.user_item_checkbox));
        confirmAlert();
        waitForToast("删除成功");
        assertEquals(0, TestServer.data("app/enclosure/SelectAllEnclosurePublicVot", "{\"did\":\"" + did + "\"}").getAsJsonArray().size());
    }

    @Test
    public void pickedPlaceListsItsPublicFencesAndOneIsViewed() {
        ActivityController<ElectronicFenceActivity> c = fences("865000000000205");
        View list = tab(c, 1);
        click(list.findViewById(R.id.loca_fence));
        // The picker runs as a started-for-result activity whose result is delivered back to the
        // fence screen.
        forResult(c.get(), PublicFenceSelectMapActivity.class, pick -> {
            type(pick, R.id.tv_content, "深圳大学");
            MapView map = pick.findViewById(R.id.mapView);
            // The search result arrives asynchronously as a single marker. The map is then tapped
            // at screen point 0,0 and zoomed in before confirming.
            waitUntil("the place found", () -> map.getMap().getMapScreenMarkers().size() == 1);
            tapMap(map, 0, 0);
            click(pick.findViewById(R.id.zoom_add));
            click(pick.findViewById(R.id.btn_next));
        });
        // The radius label read after the pick is the one the nearby search below is expected to
        // use.
        assertEquals("搜索附近：2000 m", text(list, R.id.shang_tv));
        // 深圳大学 (22.5333,113.9361): 阳光托管中心 is 860 m away, 大沙河 1.4 km, 少年宫 13 km
        waitUntil("the fences near the place", () -> withText(list, "阳光托管中心").size() == 1
                && withText(list, "大沙河").size() == 1);
        assertTrue(withText(list, "少年宫兴趣班").isEmpty());

        clickRow(list, "阳光托管中心");
        PublicFenceSetMapActivity view = follow(PublicFenceSetMapActivity.class);
        Circle fence = ((MapView) view.findViewById(R.id.mapView)).getMap().getCircles().get(0);
        // The viewer draws the stored fence: centre and 150 m radius are compared with near-zero
        // tolerance.
        assertEquals(22.5410, fence.getCenter().latitude, 1e-9);
        assertEquals(113.9350, fence.getCenter().longitude, 1e-9);
        assertEquals(150, fence.getRadius(), 0);
    }
}
