package com.jalrofen.sschoolbadge.smartschoolbadge.me.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request.DeviceManagerService;
import com.valrerel.common.http.ResponseListener;

/**
 * The badge's scheduled power on and off.
 */
public class OpenShutDownModel extends ServerModel {

    /**
     * Sets the schedule of one kind (type 1 power on, 2 power off) on the badge numbered did: the
     * time ("HH:mm"), whether it is on (status 1) and the days it repeats on (replace, "1,2,3,4,5").
     */
    public void openShutDownSet(String did, String period, int status, String replace, int type, ResponseListener<String> listener) {
        // One call sets one kind, so power on (type 1) and power off (type 2) each need a separate
        // call. Days are listed as "1,2,3,4,5".
        request(createRetorfitService(DeviceManagerService.class).openShutDownSet(
                body("did", did, "period", period, "status", status, "replace", replace, "type", type)), listener);
    }
}
