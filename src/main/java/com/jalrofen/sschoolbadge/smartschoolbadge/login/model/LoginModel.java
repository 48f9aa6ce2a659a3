package com.jalrofen.sschoolbadge.smartschoolbadge.login.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.model.bean.MdlUser;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.model.request.LoginService;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.model.request.RegisterService;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.valrerel.common.error.ErrorEngine;
import com.valrerel.common.http.BaseHttpObserver;
import com.valrerel.common.http.BaseResponse;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.ModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log-in, unlocking a locked account with an SMS code, and asking for that code. A refused log-in
 * keeps the server's code (2001: locked after five wrong passwords) so the screen can offer the
 * unlock.
 */
public class LoginModel extends ModelImpl {

    /**
     * On success the phone, password, user id and name are stored, as the splash screen's
     * auto-login expects them.
     */
    public void login(final String phone, final String pwd, ResponseListener<MdlUser> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("phone", phone);
            json.put("password", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        createRetorfitService(LoginService.class).login(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MdlUser>(getCompositeDisposable(), listener) {
                    @Override
                    public void onResponse(BaseResponse<MdlUser> response) {
                        if (response.isSuccess()) {
                            MdlUser user = response.getData();
                            SharedPreferencesManager.putString("phone", phone);
                            SharedPreferencesManager.putString("passwd", pwd);
                            if (user != null) {
                                SharedPreferencesManager.putLong("userid", user.getId());
                                SharedPreferencesManager.putString("username", user.getName() != null ? user.getName() : "");
                                SharedPreferencesManager.putString("userid_wechat", user.getId() + "");
                            }
                            UserHelper.instance().setmUser(user);
                            dispatchListenerResponse(user);
                        } else {
                            dispatchListenerFailed(new ErrorStatus(response.getCode(), response.getMessage()));
                        }
                    }
                });
    }

    /**
     * Unlocks the account of the phone with the SMS code sent to it; it does not log in.
     */
    public void Rellogin(String phone, String code, ResponseListener<MdlUser> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("phone", phone);
            json.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        createRetorfitService(LoginService.class).Rellogin(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MdlUser>(getCompositeDisposable(), listener) {
                    @Override
                    public void onResponse(BaseResponse<MdlUser> response) {
                        if (response.isSuccess()) {
                            dispatchListenerResponse(response.getData());
                        } else {
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(response.getMessage()));
                        }
                    }
                });
    }

    /**
     * Asks for an SMS code for an existing account (to unlock it).
     */
    public void getSmsCode(String phone, ResponseListener<String> listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        createRetorfitService(RegisterService.class).getSmsCode2(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(getCompositeDisposable(), listener) {
                    @Override
                    public void onResponse(BaseResponse<String> response) {
                        if (response.isSuccess()) {
                            dispatchListenerResponse(response.getData());
                        } else {
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(response.getMessage()));
                        }
                    }
                });
    }
}
