/*
 * Sends the two password-reset requests to RegisterService. Each is a form body made by body() and
 * handed to request(), which passes the server's text answer to the listener.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.login.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.model.request.RegisterService;
import com.valrerel.common.http.ResponseListener;

/**
 * Forgotten password: the SMS code for a registered phone, then the new password with that code.
 */
public class ForgetPwdModel extends ServerModel {

    public void getSmsCode(String phone, ResponseListener<String> listener) {
        request(createRetorfitService(RegisterService.class).getSmsCodeResetPwd(body("phone", phone)), listener);
    }

    public void resetPwd(String code, String phone, String pwd, ResponseListener<String> listener) {
        // The code, phone and new password travel together in one body.
        request(createRetorfitService(RegisterService.class).resetPwd(
                body("code", code, "phone", phone, "password", pwd)), listener);
    }
}
