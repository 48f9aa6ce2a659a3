package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.ElectronicFenceService;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.bean.NewPublicFenceListInfo;
import com.valrerel.common.http.ResponseListener;

import java.util.List;

/**
 * The public fences tab: public fences near a point, and adding one to the badge's fences.
 * The parameters are named after what the tab passes, in its order.
 */
public class PuvlicFenceModel extends ServerModel {

    /**
     * Public fences within distance metres of the point, nearest first, filtered by name, label
     * and address where those are not empty; page (from 1) pages the list when given.
     */
    public void SelectAllEnclosurePublicVot(String latitude, String longitude, String distance, String name,
                                            String label, String page, String address,
                                            ResponseListener<List<NewPublicFenceListInfo>> listener) {
        // Keys differ from the parameter names: name goes as enclosurePublicName, label as
        // enclosurePublicLabe and address as enclosurePublicAdressName. These spellings are what
        // is sent, so renaming a parameter changes nothing on the wire, but changing a key does.
        request(createRetorfitService(ElectronicFenceService.class).SelectAllEnclosurePublicVot(body(
                "latitude", latitude, "longitude", longitude, "distance", distance, "enclosurePublicName", name,
                "enclosurePublicLabe", label, "page", page, "enclosurePublicAdressName", address)), listener);
    }

    /**
     * Adds the public fence publicId to the fences of the badge did for the logged-in user; the
     * server answers "围栏已在列表" when the badge has it already.
     */
    public void InsertUserAddPublicEnclosure(String userId, String did, String coordinate, String name,
                                             String startTime, String endTime, String label, String attribute,
                                             String radius, int account, String publicId,
                                             ResponseListener<String> listener) {
        // startTime and endTime go as enclosureStarTime and enclosureEndTime, and label as
        // enclosureLabe. account is the only int and goes under enclosurePublicAccount. The
        // coordinate is passed on as one string, as given.
        request(createRetorfitService(ElectronicFenceService.class).InsertUserAddPublicEnclosure(body(
                "userId", userId, "did", did, "enclosureCoordinate", coordinate, "enclosureName", name,
                "enclosureStarTime", startTime, "enclosureEndTime", endTime, "enclosureLabe", label,
                "enclosureAttribute", attribute, "enclosureRadius", radius, "enclosurePublicAccount", account,
                "enclosurePublicId", publicId)), listener);
    }
}
