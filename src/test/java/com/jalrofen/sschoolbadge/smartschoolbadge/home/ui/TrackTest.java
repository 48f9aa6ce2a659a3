/*
 * Opens the track screen from the home screen's second tab. The date popup is stepped back month
 * by month to May 2024, and the 10th is chosen. The test checks the polyline, end markers and time
 * labels for that day, then the point list and one point's detail screen, and finally that an
 * empty day clears both map and list. A second test calls the coordinate helpers directly:
 * NMEA-style ddmm.mmmm strings to decimal degrees, and the WGS-84 to GCJ-02 shift with its
 * exemption outside China.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.HomeTestBase;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.CoordinateUtil;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.EvilTransform;

import java.util.List;

import org.junit.Test;

/** The day's track from the map tab, its list and a point's detail; the coordinate rules they use. */
public class TrackTest extends HomeTestBase {

    @Test
    public void dayTrackIsDrawnListedAndAPointShown() {
        logInWith(XIAOMING);
        HomeActivity home = home();
        click(home.findViewById(R.id.tab2_ll));
        click(home.findViewById(R.id.iv_trajectory));
        TrackActivity track = follow(TrackActivity.class);
        AMap map = ((MapView) track.findViewById(R.id.mapView)).getMap();
        // Pending loading for today is run first so the empty check is not passed only because
        // nothing has loaded yet.
        idle();
        // today has no points
        assertTrue(map.getPolylines().isEmpty());

        click(track.findViewById(R.id.ll_time_select));
        View popup = latestPopup().getContentView();
        // Each click moves one month back; 400 steps, over 33 years, bound the loop if the header
        // never shows May 2024.
        for (int i = 0; i < 400 && withText(popup, "2024年5月").isEmpty(); i++) {
            clickText(popup, "上个月");
        }
        clickText(popup, "10");
        waitUntil("the track of 2024-05-10", () -> !map.getPolylines().isEmpty());
        // the five points of that day (not the 9th's), newest first; end marker at the newest
        List<LatLng> points = map.getPolylines().get(0).getPoints();
        assertEquals(5, points.size());
        assertEquals(new LatLng(22.5381, 113.9302), points.get(0));
        assertEquals(new LatLng(22.5380, 113.9300), points.get(4));
        List<Marker> ends = map.getMapScreenMarkers();
        // The first marker sits on points.get(0), the newest point, and the second on
        // points.get(4), the oldest.
        assertEquals(new LatLng(22.5381, 113.9302), ends.get(0).getPosition());
        assertEquals(new LatLng(22.5380, 113.9300), ends.get(1).getPosition());
        // The detail time is the newest point's, and the date label shows the chosen day.
        assertEquals("2024-05-10 17:40:00", text(track, R.id.tv_trackdetail_time));
        assertEquals("2024-05-10", text(track, R.id.tv_track_time));

        click(track.findViewById(R.id.iv_list));
        TrackListActivity list = follow(TrackListActivity.class);
        assertEquals(1, withText(list.getWindow().getDecorView(), "2024-05-10 07:50:00").size());
        click(row(list.getWindow().getDecorView(), "2024-05-10 07:50:00").findViewById(R.id.iv_location));
        AddressDetailActivity detail = follow(AddressDetailActivity.class);
        Marker point = ((MapView) detail.findViewById(R.id.mapView)).getMap().getMapScreenMarkers().get(0);
        assertEquals(new LatLng(22.5405, 113.9342), point.getPosition());
        // The address is looked up asynchronously, so the test waits for it rather than reading it
        // once.
        waitUntil("the address", () -> text(detail, R.id.tv_address).contains("深圳大学"));

        // a day without points after it lists none of the 10th's
        click(track.findViewById(R.id.ll_time_select));
        View again = latestPopup().getContentView();
        for (int i = 0; i < 400 && withText(again, "2024年5月").isEmpty(); i++) {
            clickText(again, "上个月");
        }
        clickText(again, "8");
        // Waiting for an empty polyline list shows the previous day's line is cleared, not just
        // left in place.
        waitUntil("the empty track of 2024-05-08", () -> map.getPolylines().isEmpty());
        click(track.findViewById(R.id.iv_list));
        assertTrue(withText(follow(TrackListActivity.class).getWindow().getDecorView(), "2024-05-10 07:50:00").isEmpty());
    }

    @Test
    public void rawGpsPointsAreReadAsNmeaAndShiftedToTheMapDatum() {
        // ddmm.mmmm: 22 degrees 32.1234 minutes
        LatLng wgs = CoordinateUtil.transformFromGPSToWGS("2232.1234", "11356.0520");
        // 22 + 32.1234 / 60 = 22 + 0.535390 = 22.535390.
        assertEquals(22.535390, wgs.latitude, 1e-6);
        // Longitude has three degree digits: 113 + 56.0520 / 60 = 113 + 0.934200 = 113.934200.
        assertEquals(113.934200, wgs.longitude, 1e-6);
        // the published WGS-84 to GCJ-02 reference point
        double[] gcj = EvilTransform.transform(31.1774276, 121.5272106);
        // The shift is about -0.00212 degrees in latitude and +0.00433 in longitude. The tolerance
        // of 1e-7 degrees is around a centimetre.
        assertEquals(31.17530398364597, gcj[0], 1e-7);
        assertEquals(121.531541859215, gcj[1], 1e-7);
        // outside China nothing is shifted
        double[] london = EvilTransform.transform(51.5007, -0.1246);
        // Zero tolerance: outside the region the input doubles must come back unchanged.
        assertEquals(51.5007, london[0], 0);
        assertEquals(-0.1246, london[1], 0);
    }
}
