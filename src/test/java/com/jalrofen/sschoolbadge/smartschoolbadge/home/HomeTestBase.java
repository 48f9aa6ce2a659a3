package com.jalrofen.sschoolbadge.smartschoolbadge.home;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.google.gson.JsonArray;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.ElectronicFenceActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.FenceNewAlarmWayActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.FenceSetMapActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.AppTestCase;

import badgeserver.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the home area's tests: a logged-in parent whose account is bound to a badge of the
 * data file through the server's own binding path, the fences screen reached from the map tab,
 * and a tap on a map.
 */
public abstract class HomeTestBase extends AppTestCase {
    /** Badges of the example data file: 小明 (type 3, with points, fences, alarms) and 小红. */
    protected static final String XIAOMING = "865000000000001";
    protected static final String XIAOHONG = "865000000000002";

    /** Logs a new parent in, binds (or joins) the badge and returns the phone. */
    protected static String logInWith(String did) {
        String phone = logIn();
        // join rather than bind: the server lives for the whole run, so an earlier test's parent
        // may already hold the badge.
        TestServer.join(phone, did, "爸爸");
        return phone;
    }

    /** Logs in with the badge, opens the fences from the map tab; the screen's controller. */
    protected static ActivityController<ElectronicFenceActivity> fences(String did) {
        String phone = logIn();
        TestServer.join(phone, did, "妈妈");
        HomeActivity home = home();
        click(home.findViewById(R.id.tab2_ll));
        click(home.findViewById(R.id.iv_fence));
        // The activity is built from the intent the fences tap started, so the test holds its
        // controller; idle then runs what setup posted.
        ActivityController<ElectronicFenceActivity> c =
                Robolectric.buildActivity(ElectronicFenceActivity.class, waitForStart(ElectronicFenceActivity.class)).setup();
        idle();
        return c;
    }

    /** The badge's own fences as the server keeps them. */
    protected static JsonArray serverFences(String did) {
        return TestServer.data("app/enclosure/SelectAllEnclosureUser", "{\"did\":\"" + did + "\"}").getAsJsonArray();
    }

    /** Taps a point on the fence map and goes on to the second step. */
    protected static FenceNewAlarmWayActivity drawFence(Circle[] drawn) {
        FenceSetMapActivity map = follow(FenceSetMapActivity.class);
        MapView mapView = map.findViewById(R.id.mapView);
        // 150 px right of and 80 px above the centre. One tap leaves one circle, read from index
        // 0.
        tapMap(mapView, 150, -80);
        // drawn is a one-slot holder, so the caller gets the circle along with the next screen.
        drawn[0] = mapView.getMap().getCircles().get(0);
        click(map.findViewById(R.id.btn_next));
        return follow(FenceNewAlarmWayActivity.class);
    }

    /** A finger tap on the map, dx/dy pixels off its centre. */
    protected static void tapMap(MapView map, float dx, float dy) {
        // Example: on a 400×600 map, dx 150 and dy -80 tap at (350, 220).
        float x = map.getWidth() / 2f + dx;
        float y = map.getHeight() / 2f + dy;
        long t = SystemClock.uptimeMillis();
        // Down and up come 50 ms apart at one point, well inside the long-press timeout, so the
        // map sees a tap.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
