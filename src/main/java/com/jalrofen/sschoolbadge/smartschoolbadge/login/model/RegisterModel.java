/*
 * Sends the two registration requests through the register service and reports each server reply
 * to the listener. The first asks for an SMS code for a phone number, and the second creates the
 * account.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.login.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.model.request.RegisterService;
import com.valrerel.common.http.ResponseListener;

/**
 * Registration: the SMS code for a phone not yet registered, then the new account.
 */
public class RegisterModel extends ServerModel {

    public void getSmsCode(String phone, ResponseListener<String> listener) {
        request(createRetorfitService(RegisterService.class).getSmsCode(body("phone", phone)), listener);
    }

    public void register(String name, String pwd, String phone, String code, ResponseListener<String> listener) {
        // body() takes alternating key and value arguments, so the form sent is name, password,
        // phone and code, in that order.
        request(createRetorfitService(RegisterService.class).register(
                body("name", name, "password", pwd, "phone", phone, "code", code)), listener);
    }
}
