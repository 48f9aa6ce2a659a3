package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.ElectronicFenceService;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.bean.NewPublicFenceListInfo;
import com.valrerel.common.http.ResponseListener;

import java.util.List;

/**
 * The "public fences I set" tab: the public fences set by the child's badge, adding one to the
 * badge's fences (InsertUserAddPublicEnclosure, the public fences tab's call inherited from
 * PuvlicFenceModel) and deleting one.
 */
public class MySetPublicFenceModel extends PuvlicFenceModel {

    /**
     * Public fences set by the badge of the student; distance, point, name, address and page
     * filter as on the public fences tab where they are not empty.
     */
    public void SelectAllEnclosurePublicVot(String userName, String studentId, String distance, String latitude,
                                            String longitude, String page, String name, String address,
                                            ResponseListener<List<NewPublicFenceListInfo>> listener) {
        // This overload of the parent's SelectAllEnclosurePublicVot adds userName and studentId
        // and leaves out the label. Its parameter order differs from the parent's, so a caller
        // must follow this signature. Keys are fixed here, so only the order of the parameters
        // matters.
        request(createRetorfitService(ElectronicFenceService.class).SelectAllEnclosurePublicVot(body(
                "userName", userName, "studentId", studentId, "distance", distance, "latitude", latitude,
                "longitude", longitude, "page", page, "enclosurePublicName", name,
                "enclosurePublicAdressName", address)), listener);
    }

    /**
     * Deletes the public fence with that enclosurePublicId (and every badge's copy of it).
     */
    public void DelectUserPublicEnclosure(String publicId, ResponseListener<String> listener) {
        // The key is enclosurePublicId, the same one InsertUserAddPublicEnclosure sends.
        request(createRetorfitService(ElectronicFenceService.class).DelectUserPublicEnclosure(
                body("enclosurePublicId", publicId)), listener);
    }
}
