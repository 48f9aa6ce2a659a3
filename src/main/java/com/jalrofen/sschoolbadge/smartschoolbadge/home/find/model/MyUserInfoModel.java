/*
 * Fetches one user's profile by user id with the caller's access token.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ServiceInterface;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.UserInfo;
import com.valrerel.common.http.ResponseListener;

/**
 * Reads a user's friend-circle profile (name, avatar) by user id.
 */
public class MyUserInfoModel extends ServerModel {

    //获取用户信息
    public void UserInfor(String accessToken, String userId, ResponseListener<UserInfo> listener) {
        // The token and id go in the request body, and the response or failure goes to the
        // listener.
        request(createRetorfitService(ServiceInterface.class).UserInfor(body("accessToken", accessToken, "userId", userId)), listener);
    }
}
