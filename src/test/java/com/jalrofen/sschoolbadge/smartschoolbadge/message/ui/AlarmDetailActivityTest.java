/*
 * Follows an SOS from the home screen's notification entry through the message centre's 警示信息 tab
 * to its detail screen. It then checks that the map holds exactly one marker, at the badge's last
 * reported position converted with EvilTransform.transform.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.ui;

import static org.junit.Assert.assertEquals;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.MsgActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.testing.SchoolTestCase;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.EvilTransform;

import org.junit.Test;

/** An SOS of the message centre's 警示信息 opens its 警报详情: the map at the badge's position. */
public class AlarmDetailActivityTest extends SchoolTestCase {

    @Test
    public void sosShowsWhereTheBadgeIs() {
        HomeActivity home = homeWithBadge();
        click(home.findViewById(R.id.notify_home));
        MsgActivity messages = follow(MsgActivity.class);
        clickText(messages, "警示信息");
        waitUntil("the SOS", () -> findText(messages.getWindow().getDecorView(), "小明发出SOS求助") != null);
        AlarmDetailActivity detail = open(messages, "小明发出SOS求助", AlarmDetailActivity.class);
        MapView map = detail.findViewById(R.id.mapView);
        // Exactly one marker is required because the assertions below read marker 0 as the badge.
        waitUntil("the badge's marker", () -> map.getMap().getMapScreenMarkers().size() == 1);
        // the badge's latest report: 22.5381, 113.9302 at 17:40
        double[] expected = EvilTransform.transform(22.5381, 113.9302);
        // The expected point is the converted one and not the raw report. The 1e-6 tolerance only
        // absorbs floating-point differences.
        LatLng shown = map.getMap().getMapScreenMarkers().get(0).getPosition();
        assertEquals(expected[0], shown.latitude, 1e-6);
        assertEquals(expected[1], shown.longitude, 1e-6);
    }
}
