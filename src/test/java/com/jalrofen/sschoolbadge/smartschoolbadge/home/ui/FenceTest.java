/*
 * Exercises the child's electronic fences against the test server: a fence is drawn on the map,
 * named, renamed, switched off and on, and deleted, and both the server's stored fence and the
 * list are checked after each step. A second test seeds five fences on the server and checks that
 * the add button hides at five and comes back at four. fences(did) opens the list through an
 * ActivityController, and pause().resume() is used to make the list show the changes.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.Circle;
import com.google.gson.JsonObject;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.HomeTestBase;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.FenceSetMapActivity;

import badgeserver.TestServer;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The child's own fences: create on the map, edit, switch off and on, delete, and the five-fence limit. */
public class FenceTest extends HomeTestBase {

    @Test
    public void myFenceIsCreatedEditedAndDeleted() {
        String did = "865000000000202";
        // The controller is kept so that the list screen can be paused and resumed later.
        ActivityController<ElectronicFenceActivity> c = fences(did);
        View list = c.get().getWindow().getDecorView();
        click(c.get().findViewById(R.id.right_image));
        // drawFence puts the circle it drew into drawn[0], a one-slot array, so its centre and
        // radius can be compared with what the server stores.
        Circle[] drawn = new Circle[1];
        FenceNewAlarmWayActivity step2 = drawFence(drawn);
        // Confirming without a name is refused with a toast.
        click(step2.findViewById(R.id.btn_makesure));
        assertEquals("请输入围栏名称", latestToast());
        type(step2, R.id.et_fence_name, "舞蹈班");
        click(step2.findViewById(R.id.btn_makesure));
        waitForToast("添加成功");

        // The badge's first stored fence is the one just made.
        JsonObject fence = serverFences(did).get(0).getAsJsonObject();
        assertEquals("舞蹈班", fence.get("enclosureName").getAsString());
        // The stored coordinate is "latitude,longitude", and each part must match the drawn centre
        // to within 1e-5 degrees.
        String[] centre = fence.get("enclosureCoordinate").getAsString().split(",");
        assertEquals(drawn[0].getCenter().latitude, Double.parseDouble(centre[0]), 1e-5);
        assertEquals(drawn[0].getCenter().longitude, Double.parseDouble(centre[1]), 1e-5);
        // The server holds the radius as a whole number, so the drawn radius is cut to an int
        // before the comparison.
        assertEquals((int) drawn[0].getRadius(), fence.get("enclosureRadius").getAsInt());
        // A fence made without picking any times covers the whole day, 00:00 to 23:59.
        assertEquals("00:00", fence.get("enclosureStarTime").getAsString());
        assertEquals("23:59", fence.get("enclosureEndTime").getAsString());

        // Pausing and resuming the list screen brings the new fence into the list.
        c.pause().resume();
        waitUntil("the new fence in the list", () -> withText(list, "舞蹈班").size() == 1);
        assertEquals(1, withText(list, "00:00---23:59").size());
        clickRow(list, "舞蹈班");
        FenceSetMapActivity map = follow(FenceSetMapActivity.class);
        // The map screen opened from the row leads on to the edit screen, with the fence's current
        // name filled in.
        click(map.findViewById(R.id.btn_next));
        FenceNewAlarmWayActivity edit = follow(FenceNewAlarmWayActivity.class);
        assertEquals("舞蹈班", text(edit, R.id.et_fence_name));
        type(edit, R.id.et_fence_name, "周末舞蹈班");
        click(edit.findViewById(R.id.btn_makesure));
        waitForToast("修改成功");
        // Editing must change the one stored fence and must not add a second.
        assertEquals(1, serverFences(did).size());
        assertEquals("周末舞蹈班", serverFences(did).get(0).getAsJsonObject().get("enclosureName").getAsString());

        c.pause().resume();
        waitUntil("the changed fence", () -> withText(list, "周末舞蹈班").size() == 1);
        // its switch turns it off, then on again
        for (int state : new int[]{0, 1}) {
            click(row(list, "周末舞蹈班").findViewById(R.id.user_item_checkbox));
            waitUntil("the state " + state, () -> serverFences(did).get(0).getAsJsonObject().get("enclosureState").getAsInt() == state);
            // The drawables are told apart by the resource id they were created from.
            int shown = state == 1 ? R.drawable.switch_on : R.drawable.switch_off;
            waitUntil("the switch " + state, () -> shadowOf(((ImageView) row(list, "周末舞蹈班")
                    .findViewById(R.id.user_item_checkbox)).getDrawable()).getCreatedFromResId() == shown);
        }
        click(row(list, "周末舞蹈班").findViewById(R.id.user_item_join));
        // Deleting asks for confirmation first.
        confirmAlert();
        waitForToast("删除成功");
        assertEquals(0, serverFences(did).size());
        waitUntil("the list emptied", () -> withText(list, "周末舞蹈班").isEmpty());
    }

    @Test
    public void addButtonHidesAtFiveFences() {
        String did = "865000000000203";
        for (int i = 1; i <= 5; i++) {
            // Five fences are seeded straight on the server, named 围栏1 to 围栏5, each 300 at the
            // same point.
            TestServer.post("app/enclosure/InsertEnclosureUser", "{\"did\":\"" + did + "\",\"enclosureName\":\"围栏" + i
                    + "\",\"enclosureCoordinate\":\"22.54,114.05\",\"enclosureRadius\":300}");
        }
        ActivityController<ElectronicFenceActivity> c = fences(did);
        View list = c.get().getWindow().getDecorView();
        RecyclerView rows = c.get().findViewById(R.id.rev_view);
        waitUntil("five fences", () -> rows.getAdapter().getItemCount() == 5);
        // With five fences the add button is hidden.
        assertEquals(View.GONE, c.get().findViewById(R.id.right_image).getVisibility());

        click(row(list, "围栏1").findViewById(R.id.user_item_join));
        confirmAlert();
        waitForToast("删除成功");
        waitUntil("four fences", () -> rows.getAdapter().getItemCount() == 4);
        // Dropping to four fences shows the add button again.
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.right_image).getVisibility());
        assertTrue(serverFences(did).size() == 4);
    }
}
