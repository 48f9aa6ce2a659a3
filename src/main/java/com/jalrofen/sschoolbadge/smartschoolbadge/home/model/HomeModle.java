package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.ServiceInterface;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.UserInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.VersionInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.GetVersionInfoService;
import com.valrerel.common.http.ResponseListener;

/**
 * Home screen calls: the badges bound to the logged-in parent (getDeviceList, from
 * DeviceListModel), the newest app version and the parent's friend-circle profile.
 */
public class HomeModle extends DeviceListModel {

    /**
     * Sends body() with no keys, so the request carries nothing about the user or the badge.
     */
    public void getVersionInfo(ResponseListener<VersionInfo> listener) {
        request(createRetorfitService(GetVersionInfoService.class).getVersionInfo(body()), listener);
    }

    /**
     * The friend-circle profile of a user, asked for with the same keys as the friend-circle
     * screens (accessToken, userId).
     */
    public void UserInfor(String accessToken, String userId, ResponseListener<UserInfo> listener) {
        // Same call and keys as LocationModel.UserInfor; the answer is one UserInfo.
        request(createRetorfitService(ServiceInterface.class).UserInfor(body("accessToken", accessToken, "userId", userId)), listener);
    }
}
