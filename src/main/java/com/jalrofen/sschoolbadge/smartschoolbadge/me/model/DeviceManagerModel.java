package com.jalrofen.sschoolbadge.smartschoolbadge.me.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.ElectricQuantityInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request.DeviceManagerService;
import com.valrerel.common.http.ResponseListener;

/**
 * The device manager: unbinding the badge, its battery and shutting it down from afar.
 */
public class DeviceManagerModel extends ServerModel {

    /**
     * Unbinds the logged-in user from the badge (server id deviceId, MdlGetDevice.id) the student
     * wears.
     */
    public void deleteDevice(String studentId, long deviceId, ResponseListener<String> listener) {
        // The user comes from userId(), not from the caller. deviceId is the server id, sent as a
        // long.
        request(createRetorfitService(DeviceManagerService.class).deleteDevice(
                body("userId", userId(), "studentId", studentId, "deviceId", deviceId)), listener);
    }

    /**
     * The battery of the badge numbered did.
     */
    public void getElectricQuantity(String did, ResponseListener<ElectricQuantityInfo> listener) {
        // did is the badge number, not the server id that deleteDevice takes.
        request(createRetorfitService(DeviceManagerService.class).getElectricQuantity(body("did", did)), listener);
    }

    /**
     * Tells the badge numbered did to switch off.
     */
    public void remoteShutDown(String did, ResponseListener<String> listener) {
        // status is always 0 here. The logged-in user's id goes along with the command.
        request(createRetorfitService(DeviceManagerService.class).remoteShutDown(
                body("did", did, "userId", userId(), "status", 0)), listener);
    }
}
