package com.jalrofen.sschoolbadge.smartschoolbadge.login.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.model.bean.MdlUser;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.model.request.LoginService;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.model.request.RegisterService;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.valrerel.common.http.BaseHttpObserver;
import com.valrerel.common.http.BaseResponse;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;

/**
 * Log-in, unlocking a locked account with an SMS code, and asking for that code. A refused log-in
 * keeps the server's code (2001: locked after five wrong passwords) so the screen can offer the
 * unlock.
 */
public class LoginModel extends ServerModel {

    /**
     * On success the phone, password, user id and name are stored, as the splash screen's
     * auto-login expects them.
     */
    public void login(final String phone, final String pwd, ResponseListener<MdlUser> listener) {
        // Uses its own observer instead of request so the credentials are saved before the
        // listener hears of success.
        subscribe(createRetorfitService(LoginService.class).login(body("phone", phone, "password", pwd)),
                new BaseHttpObserver<MdlUser>(getCompositeDisposable(), listener) {
                    @Override
                    public void onResponse(BaseResponse<MdlUser> response) {
                        if (response.isSuccess()) {
                            MdlUser user = response.getData();
                            // Phone and password are stored even when the response carries no
                            // user.
                            SharedPreferencesManager.putString("phone", phone);
                            SharedPreferencesManager.putString("passwd", pwd);
                            if (user != null) {
                                SharedPreferencesManager.putLong("userid", user.getId());
                                // A missing name is stored as "" so readers never get null.
                                SharedPreferencesManager.putString("username", user.getName() != null ? user.getName() : "");
                                // The same id is stored again as text under "userid_wechat".
                                SharedPreferencesManager.putString("userid_wechat", user.getId() + "");
                            }
                            // Set even when the user is null.
                            UserHelper.instance().setmUser(user);
                            dispatchListenerResponse(user);
                        } else {
                            // Code and message are passed on, so 2001 reaches the screen.
                            dispatchListenerFailed(new ErrorStatus(response.getCode(), response.getMessage()));
                        }
                    }
                });
    }

    /**
     * Unlocks the account of the phone with the SMS code sent to it; it does not log in.
     */
    public void Rellogin(String phone, String code, ResponseListener<MdlUser> listener) {
        // Nothing is stored here; a log-in must follow.
        request(createRetorfitService(LoginService.class).Rellogin(body("phone", phone, "code", code)), listener);
    }

    /**
     * Asks for an SMS code for an existing account (to unlock it).
     */
    public void getSmsCode(String phone, ResponseListener<String> listener) {
        // getSmsCode2, the code for an existing account, not the reset-password variant.
        request(createRetorfitService(RegisterService.class).getSmsCode2(body("phone", phone)), listener);
    }
}
