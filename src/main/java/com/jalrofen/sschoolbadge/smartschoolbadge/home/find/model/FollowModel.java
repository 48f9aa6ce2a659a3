/*
 * Wraps one call, CommentAdd, which posts a ComemntInfo as JSON through the Retrofit
 * ServiceInterface and delivers the CommentInfoReQ reply to a listener on the Android main thread.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.model;

import com.google.gson.Gson;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ServiceInterface;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.ComemntInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.CommentInfoReQ;
import com.valrerel.common.error.ErrorEngine;
import com.valrerel.common.http.BaseHttpObserver;
import com.valrerel.common.http.BaseResponse;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.mvp.ModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FollowModel extends ModelImpl {
    /**
     * Gson serializes the bean's fields into the body sent as application/json, and the request
     * itself runs on an IO thread rather than the caller's.
     */
    public void CommentAdd(ComemntInfo data, ResponseListener<CommentInfoReQ> listener) {
        String temp = new Gson().toJson(data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), temp);
        createRetorfitService(ServiceInterface.class)
                .CommentAdd(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<CommentInfoReQ>(getCompositeDisposable(), listener) {
                    // The observer is given the model's composite disposable and the listener, and
                    // it is the one that forwards results to the caller.
                    @Override
                    public void onResponse(BaseResponse<CommentInfoReQ> response) {
                        // Success sends getData to the listener; any other reply becomes a failure
                        // mapped from the server message.
                        if (response.isSuccess()) {
                            dispatchListenerResponse(response.getData());
                        } else {
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(response.getMessage()));
                        }
                    }
                });
    }
}
