package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.request.DynamicInfoService;
import com.valrerel.common.http.ResponseListener;

/**
 * Sets the home Wi-Fi of a badge (by which it knows it is at home).
 */
public class WifiModle extends ServerModel {

    public void getSetWifi(String userId, String did, String wifiName, String wifiMac, ResponseListener<String> listener) {
        // Name and MAC are sent as given, with the user and the badge they are set for.
        request(createRetorfitService(DynamicInfoService.class).getSetWifi(
                body("userId", userId, "did", did, "wifiName", wifiName, "wifiMac", wifiMac)), listener);
    }
}
