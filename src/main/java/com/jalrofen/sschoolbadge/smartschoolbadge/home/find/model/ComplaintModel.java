/*
 * Posts one report built from a WeChatComplaintBean to the messageReportAdd endpoint and hands the
 * ComplaintMsgInfo reply to a listener. The bean goes out as JSON, the call runs on an IO thread,
 * and the result is handled on the Android main thread.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.model;

import com.google.gson.Gson;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ServiceInterface;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.ComplaintMsgInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.WeChatComplaintBean;
import com.valrerel.common.error.ErrorEngine;
import com.valrerel.common.http.BaseHttpObserver;
import com.valrerel.common.http.BaseResponse;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.mvp.ModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ComplaintModel extends ModelImpl {

    /**
     * Asynchronous and void: the method returns once the subscription is made, and the listener
     * later gets either the reply data or a failure.
     */
    public void messageReportAdd(WeChatComplaintBean data, ResponseListener<ComplaintMsgInfo> listener) {
        String temp = new Gson().toJson(data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), temp);
        createRetorfitService(ServiceInterface.class)
                .messageReportAdd(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ComplaintMsgInfo>(getCompositeDisposable(), listener) {
                    @Override
                    public void onResponse(BaseResponse<ComplaintMsgInfo> response) {
                        // A reply whose isSuccess is false is turned into a failure by ErrorEngine
                        // from its message text.
                        if (response.isSuccess()) {
                            dispatchListenerResponse(response.getData());
                        } else {
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(response.getMessage()));
                        }

                    }
                });
    }
}
