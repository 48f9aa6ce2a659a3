package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.ElectronicFenceService;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.bean.NewFenceListInfo;
import com.valrerel.common.http.ResponseListener;

import java.util.List;

/**
 * The "my fences" tab: the fences of the child's badge, changing one and deleting one.
 */
public class MyElectronicFenceModel extends ServerModel {

    /**
     * The fences of the badge worn by the student (onSight is passed on as it is).
     */
    public void SelectAllEnclosureUser(String phone, String studentId, int onSight, ResponseListener<List<NewFenceListInfo>> listener) {
        // onSight goes as an int under its own name; phone and studentId go as text.
        request(createRetorfitService(ElectronicFenceService.class).SelectAllEnclosureUser(
                body("phone", phone, "studentId", studentId, "onSight", onSight)), listener);
    }

    /**
     * Changes the fence with that enclosureId: its name, centre (lat and lng, when both are given),
     * radius, address and state (1 on, 0 off); empty values are left as they are.
     */
    public void UpdateEnclosureUser(String enclosureId, String name, String lat, String lng, String radius,
                                    String address, String studentId, String state, ResponseListener<String> listener) {
        // Joins the centre as "lat,lng", e.g. lat "22.54" and lng "114.05" give "22.54,114.05". If
        // either part is null or empty the coordinate is null, so a half point is never sent.
        String coordinate = lat == null || lat.isEmpty() || lng == null || lng.isEmpty() ? null : lat + "," + lng;
        request(createRetorfitService(ElectronicFenceService.class).UpdateEnclosureUser(body(
                "enclosureId", enclosureId, "enclosureName", name, "enclosureCoordinate", coordinate,
                "enclosureRadius", radius, "address", address, "studentId", studentId, "enclosureState", state)), listener);
    }

    /**
     * Only enclosureId is sent; nothing else names the fence.
     */
    public void DelectEnclosureUser(String enclosureId, ResponseListener<String> listener) {
        request(createRetorfitService(ElectronicFenceService.class).DelectEnclosureUser(body("enclosureId", enclosureId)), listener);
    }
}
