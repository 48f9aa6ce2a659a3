/*
 * Loads and updates a user's profile. The read call builds a small JSON object by hand and posts
 * it. The update call sends token and user id as plain text parts, plus a picture file part when
 * the given path names a file. Both hand the service reply to a BaseHttpObserver on the main
 * thread, which passes either the UserInfo data or a mapped error to the listener. The
 * subscription is tracked in the composite disposable inherited from ModelImpl.
 */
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

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatUserInfoModel extends ModelImpl {

    //获取当前登录的用户的个人信息
    public void getUserInfor(String token,String user_Id, ResponseListener<UserInfo> serviceEngineResponseListener) {

        // This body is built with org.json rather than Gson, so the keys accessToken and userId
        // are spelled out here and must match what the server reads.
        JSONObject obj=new JSONObject();
        try {
            // With Android's JSONObject, putting a null value removes the key, so a null token or
            // id yields a body without that key instead of a null value.
            obj.put("accessToken",token);
            obj.put("userId",user_Id);
        } catch (JSONException e) {
            // put throws only for a null name or a non-finite number, and neither can occur with
            // these fixed keys and string values. If it were reached, the request would still be
            // sent with the keys set so far.
            e.printStackTrace();
        }

        // The JSON text becomes an application/json body; OkHttp adds charset=utf-8 since none is
        // given.
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json"), obj.toString());

        createRetorfitService(ServiceInterface.class)
                .getUserInfor(formBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<UserInfo>(getCompositeDisposable(), serviceEngineResponseListener) {

                    @Override
                    public void onResponse(BaseResponse<UserInfo> logInRegistrationTemplateInfoBaseResponse) {
                        // Success is decided by the server's flag on the reply; on success the
                        // UserInfo data goes to the listener unchecked.
                        if (logInRegistrationTemplateInfoBaseResponse.isSuccess()) {
                            dispatchListenerResponse(logInRegistrationTemplateInfoBaseResponse.getData());
                        } else {
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(logInRegistrationTemplateInfoBaseResponse.getMessage()));
                        }
                    }
                });

    }

    //更新个人信息
    public void Inforupdate(String accessToken, String userId, String path, ResponseListener<UserInfo> responseListener) {

        // Token and user id go as raw text parts rather than JSON, and a null value fails here,
        // because OkHttp cannot build a body from a null string.
        RequestBody bodyToken = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
        RequestBody bodyUserId = RequestBody.create(MediaType.parse("multipart/form-data"), userId);

        // path is the picked file, or the current picture's address when only the name changed:
        // then no picture part is sent and the server keeps the picture it has.
        File file = new File(path);
        // part stays null when path names no regular file, for example a missing file, a directory
        // or a web address, since isFile is false for all of these. path itself must not be null,
        // because new File(null) throws.
        MultipartBody.Part part = null;
        if (file.isFile()) {
            RequestBody requestBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            //以userPicture字段上传图片文件，沿用原文件名
            part = MultipartBody.Part.createFormData("userPicture", file.getName(), requestBody1);
        }

        // Token, id and the possibly null picture part go to one multipart endpoint, and the reply
        // is read as UserInfo.
        createRetorfitService(ServiceInterface.class)
                .Inforupdate(bodyToken,bodyUserId,part)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<UserInfo>(getCompositeDisposable(), responseListener) {
                    @Override
                    public void onResponse(BaseResponse<UserInfo> responseBaseResponse) {
                        // A rejected update reaches the listener only as the mapped server
                        // message, so any picture the caller is showing stays local until a later
                        // read.
                        if (responseBaseResponse.isSuccess()) {
                            dispatchListenerResponse(responseBaseResponse.getData());
                        } else {
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(responseBaseResponse.getMessage()));
                        }
                    }
                });
    }
}
