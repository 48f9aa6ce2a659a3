package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.AddDeviceService;
import com.valrerel.common.http.ResponseListener;

/**
 * Changes the logged-in parent's relation to the child wearing a badge.
 */
public class SelectRelationModel extends ServerModel {

    /**
     * The screen passes the badge number, the user id and the new relation, in that order.
     */
    public void updateRelation(String did, String userId, String relationship, ResponseListener<String> listener) {
        // Keys are did, userId and relationship. The listener gets the server's answer as a
        // String.
        request(createRetorfitService(AddDeviceService.class).updateRelation(
                body("did", did, "userId", userId, "relationship", relationship)), listener);
    }
}
