package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.AddressInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.DeviceAddedInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.SchoolInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.AddDeviceService;
import com.valrerel.common.http.ResponseListener;

import java.util.List;

/**
 * First step of binding a badge: whether the badge number is already bound (then the binding
 * parent's data comes back), and the address and school lookups.
 */
public class AddDeviceModel extends ServerModel {

    /**
     * Schools of a district (key: the district's address id), or schools whose name contains the
     * key; an empty key gives every school.
     */
    public void getSchool(String key, ResponseListener<List<SchoolInfo>> listener) {
        // The same "id" field carries either a district id or a name fragment.
        request(createRetorfitService(AddDeviceService.class).getSchool(body("id", key)), listener);
    }

    /**
     * The address level below the one whose id is the key (provinces for an empty key), or the
     * places whose name contains the key.
     */
    public void getAdress(String key, ResponseListener<List<AddressInfo>> listener) {
        // Same field as the school lookup: an address id, a name fragment, or empty for provinces.
        request(createRetorfitService(AddDeviceService.class).getAddress(body("id", key)), listener);
    }

    /**
     * Succeeds with the bound badge's data when someone has bound it already; fails when it is
     * free or unknown.
     */
    public void deviceIdAdded(String did, ResponseListener<DeviceAddedInfo> listener) {
        // A failure covers both a free and an unknown badge; this call alone does not tell them
        // apart.
        request(createRetorfitService(AddDeviceService.class).deviceIdAdded(body("did", did)), listener);
    }
}
