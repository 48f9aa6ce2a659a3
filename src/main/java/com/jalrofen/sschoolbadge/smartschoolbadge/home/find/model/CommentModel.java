/*
 * Calls the GetMsgList, CommentAdd and ConcernMsgList endpoints and reports each outcome through a
 * ResponseListener. Every method turns its request bean into JSON with Gson, wraps it as an
 * application/json body and posts it through the Retrofit ServiceInterface, running on the RxJava
 * IO scheduler and observed on the Android main thread. The BaseHttpObserver is built with
 * getCompositeDisposable() and the caller's listener, and its onResponse forwards the payload on
 * success or a mapped error otherwise.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.model;

import com.google.gson.Gson;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ServiceInterface;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.ComemntInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.CommentInfoReQ;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.FriendMsgList;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.GetMsgListInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.MainBean;
import com.valrerel.common.error.ErrorEngine;
import com.valrerel.common.http.BaseHttpObserver;
import com.valrerel.common.http.BaseResponse;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.mvp.ModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommentModel extends ModelImpl {
    /**
     * Returns at once; the FriendMsgList arrives later on the main thread through the listener, so
     * callers must not expect data when this call returns.
     */
    public void GetMsgList(GetMsgListInfo data, ResponseListener<FriendMsgList> listener) {
        // A null bean still serializes, to the JSON literal null, so the request is sent either
        // way.
        String temp = new Gson().toJson(data);
        // The media type names no charset, so OkHttp encodes the JSON as UTF-8 and adds that
        // charset to the content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), temp);
        // subscribeOn puts the request on an IO thread, observeOn moves onResponse and both
        // dispatch calls to the main thread, and unsubscribeOn makes disposal happen on an IO
        // thread.
        createRetorfitService(ServiceInterface.class)
                .GetMsgList(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<FriendMsgList>(getCompositeDisposable(), listener) {
                    @Override
                    public void onResponse(BaseResponse<FriendMsgList> response) {
                        // Only a server-declared success reaches the listener's response path; any
                        // other reply goes out as a failure built from the server's message.
                        if (response.isSuccess()) {
                            dispatchListenerResponse(response.getData());
                        } else {
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(response.getMessage()));
                        }
                    }
                });
    }

    public void CommentAdd(ComemntInfo data, ResponseListener<CommentInfoReQ> listener) {
        String temp = new Gson().toJson(data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), temp);
        createRetorfitService(ServiceInterface.class)
                .CommentAdd(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<CommentInfoReQ>(getCompositeDisposable(), listener) {
                    @Override
                    public void onResponse(BaseResponse<CommentInfoReQ> response) {
                        if (response.isSuccess()) {
                            dispatchListenerResponse(response.getData());
                        } else {
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(response.getMessage()));
                        }
                    }
                });
    }

    /**
     * Takes a MainBean rather than a GetMsgListInfo, yet yields the same FriendMsgList type as
     * GetMsgList.
     */
    public void ConcernMsgList(MainBean data, ResponseListener<FriendMsgList> listener) {
        String temp = new Gson().toJson(data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), temp);
        createRetorfitService(ServiceInterface.class)
                .ConcernMsgList(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<FriendMsgList>(getCompositeDisposable(), listener) {
                    @Override
                    public void onResponse(BaseResponse<FriendMsgList> response) {
                        if (response.isSuccess()) {
                            dispatchListenerResponse(response.getData());
                        } else {
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(response.getMessage()));
                        }
                    }
                });
    }
}
