/*
 * Each method packs its arguments into a request body with body(...) under fixed keys, gets the
 * service interface from createRetorfitService and hands that call with the listener to request
 * from ServerModel. The two calls share no state and need no order.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ServiceInterface;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.UserInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlLocation;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.GetLocationService;
import com.valrerel.common.http.ResponseListener;

/**
 * Map screen calls: the badge's latest position and the parent's friend-circle profile.
 */
public class LocationModel extends ServerModel {

    /**
     * The latest position the badge numbered did reported.
     */
    public void getLocation(String did, ResponseListener<MdlLocation> listener) {
        request(createRetorfitService(GetLocationService.class).getLocation(body("did", did)), listener);
    }

    /**
     * Builds the same body and call as HomeModle.UserInfor, so any change to the profile keys has
     * to be made in both.
     */
    public void UserInfor(String accessToken, String userId, ResponseListener<UserInfo> listener) {
        request(createRetorfitService(ServiceInterface.class).UserInfor(body("accessToken", accessToken, "userId", userId)), listener);
    }
}
