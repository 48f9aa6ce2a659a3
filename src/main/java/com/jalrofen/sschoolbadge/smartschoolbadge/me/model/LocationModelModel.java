package com.jalrofen.sschoolbadge.smartschoolbadge.me.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.LocationModelInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request.DeviceManagerService;
import com.valrerel.common.http.ResponseListener;

/**
 * The badge's location mode: 1 normal, 2 emergency, 3 power saving.
 */
public class LocationModelModel extends ServerModel {

    public void updateLocationModel(String did, int state, ResponseListener<String> listener) {
        // state must be 1, 2 or 3. did is sent as the string the caller gives.
        request(createRetorfitService(DeviceManagerService.class).updateLocationModel(body("did", did, "state", state)), listener);
    }

    /**
     * The mode of the badge; the screen passes the badge number as a number.
     */
    public void getLocationModel(long did, ResponseListener<LocationModelInfo> listener) {
        // The long is turned into its decimal string, so both calls send did as text.
        request(createRetorfitService(DeviceManagerService.class).getLocationModel(body("did", String.valueOf(did))), listener);
    }
}
