/*
 * Runs the badge's home Wi-Fi setting against faked phone Wi-Fi. Robolectric shadows report one
 * connected network and a scan with two networks. The test then logs in, reaches the Wi-Fi screen
 * through the device manager, and checks that the connected network is listed above the other one.
 * It picks the other network, saves it, and checks that the badge id, SSID and BSSID reached the
 * test server.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.HomeTestBase;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.appmanagemant.AppManageMantActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment.MyFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.DeviceManagerActivity;

import badgeserver.TestServer;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

/** Home Wi-Fi: the phone's networks are listed (the connected one first) and one is set for the badge. */
public class MacWifiTest extends HomeTestBase {

    @Test
    public void chosenNetworkIsSetAsTheBadgesHomeWifi() throws ReflectiveOperationException {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connected = ShadowWifiInfo.newInstance();
        // Android puts double quotes around the SSID it reports for the connection, but scan
        // results carry the bare name, and the list is expected to show the bare name.
        shadowOf(connected).setSSID("\"Home-5G\"");
        shadowOf(connected).setBSSID("aa:bb:cc:00:00:01");
        shadowOf(wifi).setConnectionInfo(connected);
        // Arguments are SSID, BSSID, capabilities, signal level in dBm and frequency in MHz: a
        // strong 5 GHz entry for the connected network and a weaker 2.4 GHz one.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Home-5G", "aa:bb:cc:00:00:01", "", -40, 5180),
                ShadowScanResult.newInstance("Neighbour", "aa:bb:cc:00:00:02", "", -70, 2412)));

        logInWith(XIAOHONG);
        // The device manager is two steps from the 我的 fragment: its 更多 entry, then the 设备管理 row in
        // the next screen's recycler.
        AppManageMantActivity more = open(fragment(home(), MyFragment.class).getView(), "更多", AppManageMantActivity.class);
        DeviceManagerActivity manager = open(more.findViewById(R.id.recycler_1), "设备管理", DeviceManagerActivity.class);
        click(manager.findViewById(R.id.v_home_wifi));
        MacWIfiActivity screen = follow(MacWIfiActivity.class);
        View root = screen.getWindow().getDecorView();
        List<String> shown = texts(root);
        // The contains check is needed because indexOf returns -1 for a missing name, which would
        // make the order comparison pass.
        assertTrue(shown.toString(), shown.contains("Home-5G") && shown.indexOf("Home-5G") < shown.indexOf("Neighbour"));
        assertEquals(1, withText(root, "Neighbour").size());

        clickRow(root, "Neighbour");
        clickText(root, "保存");
        waitForToast("设置成功");
        assertTrue(screen.isFinishing());
        // Gson compares JsonObjects member by member, so the stored entry must hold exactly these
        // three fields with these values.
        JsonObject kept = new JsonObject();
        kept.addProperty("did", XIAOHONG);
        kept.addProperty("wifiName", "Neighbour");
        kept.addProperty("wifiMac", "aa:bb:cc:00:00:02");
        assertTrue(TestServer.kept("MessageApi", "homeWifi").contains(kept));
    }
}
