package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.AddressInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlAddDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.SchoolInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.AddDeviceService;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.RelationService;
import com.valrerel.common.http.ResponseListener;

import java.util.List;

/**
 * Binding a badge: school and address lookups, the binding itself, and the request to join a
 * badge that another parent has bound.
 */
public class RelationModel extends ServerModel {

    /**
     * key goes under "id"; it is the district whose schools come back as SchoolInfo.
     */
    public void getSchool(String key, ResponseListener<List<SchoolInfo>> listener) {
        request(createRetorfitService(AddDeviceService.class).getSchool(body("id", key)), listener);
    }

    /**
     * key goes under "id": the id of the level chosen so far (AddressInfo.getId as text), which
     * returns the next level.
     */
    public void getAdress(String key, ResponseListener<List<AddressInfo>> listener) {
        request(createRetorfitService(AddDeviceService.class).getAddress(body("id", key)), listener);
    }

    /**
     * Sends the binding as the bean's JSON.
     */
    public void addDevice(MdlAddDevice addDevice, ResponseListener<String> listener) {
        // Unlike the other calls, this sends the bean's fields through json(), not form keys.
        request(createRetorfitService(RelationService.class).addDevice(json(addDevice)), listener);
    }

    /**
     * Asks the parents of the badge numbered imei to let this user join it.
     */
    public void applyforAddingDevice(String userId, String imei, String remarkName, String schoolName, ResponseListener<String> listener) {
        // imei is sent under the key "did".
        request(createRetorfitService(RelationService.class).applyforAddingDevice(
                body("userId", userId, "did", imei, "remarkName", remarkName, "schoolName", schoolName)), listener);
    }
}
