/*
 * Covers the home screen after login: the prompt shown with no badge, the bound child's header and
 * the tab switch, the update download when the server offers a newer version, and the map tab's
 * marker for the badge's latest report. The map tests go on to the map-type popup, the street-view
 * screen and the hand-off to a navigation app. For the hand-off, a package is installed through
 * the shadow package manager to reach the second path. mapWithChild opens the map tab and waits
 * for the marker, so that the map tests start from the same state.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.HomeTestBase;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.pano.PanoActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.start.AppLauncher;

import badgeserver.TestServer;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The home screen: the child list and tabs, the version check and the child on the map. */
public class HomeTest extends HomeTestBase {

    @Test
    public void homeShowsTheBoundChildAndSwitchesTabs() {
        logIn();
        // With no badge bound, the home screen asks for one, both as a toast and as text on
        // screen.
        HomeActivity empty = launch(HomeActivity.class);
        waitForToast("请先添加设备");
        assertEquals(1, withText(empty.getWindow().getDecorView(), "请先添加设备").size());

        // Logging in again with XIAOMING's badge gives a parent with a bound child, so a new home
        // screen shows the child's header.
        logInWith(XIAOMING);
        HomeActivity home = home();
        waitUntil("the header", () -> withText(home.getWindow().getDecorView(), "一年级1班").size() == 1);
        assertEquals(1, withText(home.getWindow().getDecorView(), "南山实验小学").size());
        click(home.findViewById(R.id.tab2_ll));
        // mPositionFragment follows the chosen tab: 1 for the second tab and 0 for the first.
        assertEquals(1, home.mPositionFragment);
        assertEquals("小明", text(home, R.id.tv_name));
        click(home.findViewById(R.id.tab1_ll));
        assertEquals(0, home.mPositionFragment);
    }

    @Test
    public void newerServerVersionIsDownloadedAndInstalled() throws IOException {
        // Among these tests, only this one connects the app's services, and only this one expects
        // the update toast.
        AppLauncher.connectServices(app());
        logIn();
        launch(HomeActivity.class);
        waitForToast("开始下载新版本");
        // The installer must receive exactly the bytes of the APK that the server serves.
        assertArrayEquals(TestServer.download("/smartschoolbadge-1.0.2.apk"), waitForInstaller());
    }

    @Test
    public void locationTabMarksTheBadgesLatestPoint() {
        logInWith(XIAOMING);
        HomeActivity home = home();
        AMap map = mapWithChild(home);
        // The first marker on the screen is the child's.
        Marker marker = map.getMapScreenMarkers().get(0);
        // the latest point of the data file (17:40), its battery and time in the title
        assertEquals(22.5381, marker.getPosition().latitude, 1e-9);
        assertEquals(113.9302, marker.getPosition().longitude, 1e-9);
        // The title starts with the battery level and the report time, each followed by a % sign.
        assertTrue(marker.getTitle(), marker.getTitle().startsWith("76%2024-05-10 17:40:00%"));
        assertTrue(marker.getSnippet(), marker.getSnippet().contains("深圳大学"));

        // map type: satellite, then street view at the child's point (BD-09 of it)
        click(home.findViewById(R.id.iv_map));
        clickText(latestPopup().getContentView(), "卫星地图");
        // 卫星地图 switches the map type to satellite.
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.getMapType());
        click(home.findViewById(R.id.iv_map));
        clickText(latestPopup().getContentView(), "街景");
        PanoramaView pano = follow(PanoActivity.class).findViewById(R.id.panorama);
        // The street view sits at the child's point in BD-09, which is about 0.006 degrees off the
        // marker in each axis; the 5e-4 tolerance covers rounding in the conversion.
        assertEquals(22.5440, pano.getPanoramaLatitude(), 5e-4);
        assertEquals(113.9367, pano.getPanoramaLongitude(), 5e-4);
    }

    @Test
    public void badgeWithoutReportsGetsNoMarker() {
        // This badge has no location reports, so the map tab shows a toast and places no marker.
        logInWith("865000000000206");
        HomeActivity home = home();
        click(home.findViewById(R.id.tab2_ll));
        waitForToast("没有定位信息");
        assertTrue(((MapView) home.findViewById(R.id.map)).getMap().getMapScreenMarkers().isEmpty());
    }

    @Test
    public void navigationHandsTheChildsPointToTheMapApp() {
        logInWith(XIAOMING);
        HomeActivity home = home();
        AMap map = mapWithChild(home);
        // Drains the queue of started intents, so that the next one read is the one from the
        // navigation tap.
        while (nextStarted() != null) {
            idle();
        }
        click(home.findViewById(R.id.iv_navi));
        click(latestPopup().getContentView().findViewById(R.id.gaode_btn));
        // Without the map app, the toast shows and a market: intent for its package is started
        // instead.
        waitForToast("尚未安装高德地图");
        assertEquals("market://details?id=com.autonavi.minimap", String.valueOf(nextStarted().getData()));

        android.content.pm.PackageInfo amap = new android.content.pm.PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registering the package with the shadow package manager makes the app count as
        // installed, so the second tap starts navigation.
        shadowOf(app().getPackageManager()).installPackage(amap);
        click(home.findViewById(R.id.iv_navi));
        click(latestPopup().getContentView().findViewById(R.id.gaode_btn));
        Intent navi = nextStarted();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        // The destination is the child's latest point, passed in the dlat and dlon query
        // parameters, along with a non-empty dname.
        assertEquals("22.5381", navi.getData().getQueryParameter("dlat"));
        assertEquals("113.9302", navi.getData().getQueryParameter("dlon"));
        assertFalse(navi.getData().getQueryParameter("dname").isEmpty());
    }

    /** The home screen's map tab, once it marks the child. */
    private static AMap mapWithChild(HomeActivity home) {
        click(home.findViewById(R.id.tab2_ll));
        AMap map = ((MapView) home.findViewById(R.id.map)).getMap();
        // Waits for the marker because the location comes from the server after the tab opens.
        waitUntil("the child's marker", () -> !map.getMapScreenMarkers().isEmpty());
        return map;
    }

    /**
     * The Robolectric application under test, which also holds the shadowed package manager.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
