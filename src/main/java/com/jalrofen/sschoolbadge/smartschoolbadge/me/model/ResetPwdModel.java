package com.jalrofen.sschoolbadge.smartschoolbadge.me.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.model.request.RegisterService;
import com.valrerel.common.http.ResponseListener;

/**
 * Changing the logged-in user's password (the screen has checked the old one).
 */
public class ResetPwdModel extends ServerModel {

    public void resetPwd(String userId, String password, ResponseListener<String> listener) {
        // Only the user id and the new password are sent; the old password is not part of this
        // request.
        request(createRetorfitService(RegisterService.class).updatePwd(body("userId", userId, "password", password)), listener);
    }
}
