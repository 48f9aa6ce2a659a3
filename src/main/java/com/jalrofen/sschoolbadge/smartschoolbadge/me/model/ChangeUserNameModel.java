/*
 * Sends a rename request, made of the user id and the new name, through the rename service and
 * reports the server's reply to the listener.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request.ChangeUserNameService;
import com.valrerel.common.http.ResponseListener;

/**
 * Renames the user.
 */
public class ChangeUserNameModel extends ServerModel {

    public void changeUserName(String userId, String userName, ResponseListener<String> listener) {
        request(createRetorfitService(ChangeUserNameService.class).changeUserName(body("userId", userId, "name", userName)), listener);
    }
}
