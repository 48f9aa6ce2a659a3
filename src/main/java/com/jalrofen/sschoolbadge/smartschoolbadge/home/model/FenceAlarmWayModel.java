package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.ElectronicFenceService;
import com.valrerel.common.http.ResponseListener;

/**
 * Saving a fence from the alarm way screen: a new fence of the badge, a change of one, or a new
 * public fence. Coordinates are "lat,lng;lat,lng;...", times "HH:mm" as the screen shows them.
 * The parameters are named after what the screen passes, in its order.
 */
public class FenceAlarmWayModel extends ServerModel {

    /**
     * Both ids are sent: deviceId as given and did as the badge number field.
     */
    public void InsertEnclosureUser(String deviceId, String did, String coordinate, String name,
                                    String startTime, String endTime, String type,
                                    String attribute, String radius, ResponseListener<String> listener) {
        // Field names, including enclosureStarTime, must stay as spelled, since the service reads
        // them by name.
        request(createRetorfitService(ElectronicFenceService.class).InsertEnclosureUser(body(
                "deviceId", deviceId, "did", did, "enclosureCoordinate", coordinate, "enclosureName", name,
                "enclosureStarTime", startTime, "enclosureEndTime", endTime, "enclosureType", type,
                "enclosureAttribute", attribute, "enclosureRadius", radius)), listener);
    }

    /**
     * Parameters come in a different order from InsertEnclosureUser; callers must match this
     * order, not that one.
     */
    public void UpdateEnclosureUser(String enclosureId, String attribute, String startTime, String endTime,
                                    String coordinate, String radius, String state, String name,
                                    ResponseListener<String> listener) {
        // Only the update sends enclosureState; the insert has no state field.
        request(createRetorfitService(ElectronicFenceService.class).UpdateEnclosureUser(body(
                "enclosureId", enclosureId, "enclosureAttribute", attribute, "enclosureStarTime", startTime,
                "enclosureEndTime", endTime, "enclosureCoordinate", coordinate, "enclosureRadius", radius,
                "enclosureState", state, "enclosureName", name)), listener);
    }

    /**
     * A public fence set by the badge with server id deviceId; type is the child type of the
     * screen (3 interest class, 4 study tour, 5 day care).
     */
    public void UploadEnclosurePublicVot(String deviceId, String name, String longitude, String latitude,
                                         String coordinate, String type, String radius, String attribute,
                                         String address, String img, ResponseListener<String> listener) {
        // deviceId goes out as enclosurePublicUserId; the centre point is sent as longitude and
        // latitude beside the coordinate list.
        request(createRetorfitService(ElectronicFenceService.class).UploadEnclosurePublicVot(body(
                "enclosurePublicUserId", deviceId, "enclosurePublicName", name, "longitude", longitude,
                "latitude", latitude, "enclosurePublicCoordinate", coordinate, "enclosureType", type,
                "enclosurePublicRadius", radius, "enclosurePublicAttribute", attribute,
                "enclosurePublicAdressName", address, "enclosurePublicImg", img)), listener);
    }
}
