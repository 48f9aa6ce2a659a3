/*
 * Data access for the splash screen: a check for stored login details and a silent re-login that
 * sends the stored phone and password to the login endpoint. On a successful reply it saves the
 * returned user id and name to shared preferences, hands the user to UserHelper, and then reports
 * to the listener. On a failed reply it converts the server message into an ErrorStatus and
 * reports failure.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.login.model;

import android.text.TextUtils;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.model.bean.MdlUser;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.model.request.LoginService;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.valrerel.common.error.ErrorEngine;
import com.valrerel.common.http.BaseHttpObserver;
import com.valrerel.common.http.BaseResponse;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.ModelImpl;
import com.valrerel.common.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashModel extends ModelImpl {

    /**
     * Only the stored phone is checked; a stored password is not needed for this to return true.
     */
    public boolean hasLogined() {
        String phone = SharedPreferencesManager.getString("phone");
        return !TextUtils.isEmpty(phone);
    }

    public void autoLogin(ResponseListener<MdlUser> listener) {
        String phone = SharedPreferencesManager.getString("phone");
        String passwd = SharedPreferencesManager.getString("passwd");

        LoginService loginService = createRetorfitService(LoginService.class);
        // When the stored phone fails this check, no request is made and the listener receives no
        // callback at all.
        if (StringUtils.isPhone(phone)) {
            JSONObject json = new JSONObject();
            try {
                json.put("phone", phone);
                json.put("password", passwd);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());

            // The request runs on the io scheduler and delivers its result on the Android main
            // thread; the model's composite disposable is passed to the observer along with the
            // listener.
            loginService.login(body).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<MdlUser>(getCompositeDisposable(), listener) {
                @Override
                public void onResponse(BaseResponse<MdlUser> response) {
                    if (response.isSuccess()) {
                        // Preference writes are skipped when a successful reply carries no data,
                        // but UserHelper and the listener are still called with that null user.
                        if(response.getData() != null){
                            SharedPreferencesManager.putLong("userid",response.getData().getId());
                            SharedPreferencesManager.putString("username",response.getData().getName() != null ? response.getData().getName() : "");
                            SharedPreferencesManager.putString("userid_wechat", response.getData().getId() + "" != null ? response.getData().getId() + "" : "");
                        }
                        UserHelper.instance().autoLogin(response.getData());
                        dispatchListenerResponse(response.getData());
                    } else {
                        ErrorStatus errorStatus = ErrorEngine.handleServiceResultError(response.getMessage());
                        dispatchListenerFailed(errorStatus);
                    }
                }
            });
        }
    }
}
