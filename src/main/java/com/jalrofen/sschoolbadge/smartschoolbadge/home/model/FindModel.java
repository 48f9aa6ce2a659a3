/*
 * Sends three JSON requests through the Retrofit ServiceInterface and routes each reply to a
 * caller's ResponseListener. Every method takes the same path. Gson turns the request bean into a
 * JSON string, and OkHttp wraps it as an application/json body. The matching service call runs on
 * RxJava's IO scheduler, and the reply is observed on the Android main thread. A BaseHttpObserver
 * built with the model's composite disposable then checks the BaseResponse and forwards either the
 * data or an ErrorEngine error. GetMsgList and ConcernMsgList both yield a FriendMsgList, while
 * CommentAdd yields a CommentInfoReQ.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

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

public class FindModel extends ModelImpl {

    /**
     * A new Gson is built on each call. By default Gson names JSON keys after the bean's fields,
     * so renaming a GetMsgListInfo field changes what the server receives.
     */
    public void GetMsgList( GetMsgListInfo info,ResponseListener<FriendMsgList> listener) {
        Gson gson = new Gson();
        String json = gson.toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        // subscribeOn puts the network call on the IO scheduler and unsubscribeOn puts disposal
        // there too. observeOn moves onResponse to the main thread, so the listener runs where
        // views can be touched.
        createRetorfitService(ServiceInterface.class).GetMsgList(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<FriendMsgList>(getCompositeDisposable(), listener) {

                    @Override
                    public void onResponse(BaseResponse<FriendMsgList> result) {
                        // Each reply takes exactly one branch here. On success, getData() goes to
                        // the listener as a response. Otherwise the server message is turned into
                        // an error by ErrorEngine and dispatched as a failure.
                        if(result.isSuccess()){
                            dispatchListenerResponse(result.getData());
                        }else{
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Follows the same pipeline as GetMsgList, but serialises a ComemntInfo and delivers a
     * CommentInfoReQ.
     */
    public void CommentAdd( ComemntInfo info,ResponseListener<CommentInfoReQ> listener) {
        Gson gson = new Gson();
        String json = gson.toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        createRetorfitService(ServiceInterface.class).CommentAdd(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<CommentInfoReQ>(getCompositeDisposable(), listener) {

                    @Override
                    public void onResponse(BaseResponse<CommentInfoReQ> result) {
                        if(result.isSuccess()){
                            dispatchListenerResponse(result.getData());
                        }else{
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Uses a MainBean as the request and, like GetMsgList, yields a FriendMsgList, but calls the
     * ConcernMsgList endpoint instead.
     */
    public void ConcernMsgList( MainBean info,ResponseListener<FriendMsgList> listener) {
        Gson gson = new Gson();
        String json = gson.toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        createRetorfitService(ServiceInterface.class).ConcernMsgList(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<FriendMsgList>(getCompositeDisposable(), listener) {

                    @Override
                    public void onResponse(BaseResponse<FriendMsgList> result) {
                        if(result.isSuccess()){
                            dispatchListenerResponse(result.getData());
                        }else{
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(result.getMessage()));
                        }
                    }
                });
    }
}
