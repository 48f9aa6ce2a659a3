package com.jalrofen.sschoolbadge.smartschoolbadge.me.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.SleepMode;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request.LeaveService;
import com.valrerel.common.http.ResponseListener;

/**
 * The badge's sleep mode: the time it turns off each night and whether that is on (turnOffstop 1)
 * or off (0). The badge is named by its server id (MdlGetDevice.id).
 */
public class LooperSetModel extends ServerModel {

    /**
     * The setting kept for the badge (null data while none is set).
     */
    public void SelctSleepState(int deviceId, ResponseListener<SleepMode> listener) {
        // deviceId is the int server id, not the badge number. Callers must allow null data, which
        // means nothing is set yet.
        request(createRetorfitService(LeaveService.class).SelectEquimentSleepTime(body("deviceId", deviceId)), listener);
    }

    /**
     * Sets the turn-off time ("HH:mm") and the switch; the listener gets the setting now kept.
     */
    public void AddSleepState(int deviceId, String turnOffTime, int turnOffstop, ResponseListener<SleepMode> listener) {
        // turnOffstop is 1 to switch the nightly turn-off on, 0 for off. turnOffTime is "HH:mm",
        // e.g. "22:30".
        request(createRetorfitService(LeaveService.class).InsertEquimentSleepTime(
                body("deviceId", deviceId, "turnOffTime", turnOffTime, "turnOffstop", turnOffstop)), listener);
    }
}
