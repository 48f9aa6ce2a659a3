package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.ServiceInterface;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.UserInfo;
import com.valrerel.common.error.ErrorEngine;
import com.valrerel.common.http.BaseHttpObserver;
import com.valrerel.common.http.BaseResponse;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.mvp.ModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a user's friend-circle profile (name, avatar) by user id.
 */
public class MyUserInfoModel extends ModelImpl {

    //获取用户信息
    public void UserInfor(String accessToken, String userId, ResponseListener<UserInfo> listener) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("accessToken", accessToken);
            obj.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());

        createRetorfitService(ServiceInterface.class)
                .UserInfor(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<UserInfo>(getCompositeDisposable(), listener) {
                    @Override
                    public void onResponse(BaseResponse<UserInfo> response) {
                        if (response.isSuccess()) {
                            dispatchListenerResponse(response.getData());
                        } else {
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(response.getMessage()));
                        }
                    }
                });
    }
}
