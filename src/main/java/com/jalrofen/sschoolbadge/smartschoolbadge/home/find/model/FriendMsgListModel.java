/*
 * Issues requests to fetch a message list, add and remove a praise, delete a message and delete a
 * comment, each through its own endpoint on the Retrofit ServiceInterface. Each method serializes
 * its request bean with Gson, posts it as an application/json body, runs the call on the RxJava IO
 * scheduler and hands control to a BaseHttpObserver on the Android main thread. The observer is
 * built with the model's composite disposable and forwards either the response data or an
 * ErrorEngine-mapped failure to the listener passed in. The class holds no fields of its own, and
 * no method depends on another having run first.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.model;

import com.google.gson.Gson;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ServiceInterface;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.DeleteCommentsBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.DeleteMsg;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.FriendMsgList;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.GetMsgListInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.ItemDeleteCommentsBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.PraiseAddInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.PraiseAddItemInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.WeChatMainBean;
import com.valrerel.common.error.ErrorEngine;
import com.valrerel.common.http.BaseHttpObserver;
import com.valrerel.common.http.BaseResponse;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.mvp.ModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FriendMsgListModel extends ModelImpl {
    /**
     * Sends a GetMsgListInfo and expects a FriendMsgList; the list arrives only through the
     * listener, after this method has returned.
     */
    public void GetMsgList(GetMsgListInfo data, ResponseListener<FriendMsgList> listener) {
        String temp = new Gson().toJson(data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), temp);
        // The service is obtained through createRetorfitService on each call; none is stored in a
        // field.
        createRetorfitService(ServiceInterface.class)
                .GetMsgList(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<FriendMsgList>(getCompositeDisposable(), listener) {
                    @Override
                    public void onResponse(BaseResponse<FriendMsgList> response) {
                        // isSuccess is the server's own verdict on the reply; when it is false,
                        // getMessage goes to ErrorEngine.handleServiceResultError and the result
                        // takes the failure path.
                        if (response.isSuccess()) {
                            dispatchListenerResponse(response.getData());
                        } else {
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(response.getMessage()));
                        }
                    }
                });
    }

    /**
     * PraiseAdd and PraiseDelete take the same PraiseAddInfo and reply with the same
     * PraiseAddItemInfo; only the endpoint called differs.
     */
    public void PraiseAdd(PraiseAddInfo data, ResponseListener<PraiseAddItemInfo> listener) {
        String temp = new Gson().toJson(data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), temp);
        createRetorfitService(ServiceInterface.class)
                .PraiseAdd(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PraiseAddItemInfo>(getCompositeDisposable(), listener) {
                    // Because of observeOn, this callback and both dispatch calls run on the main
                    // thread, so listener callbacks arrive there too.
                    @Override
                    public void onResponse(BaseResponse<PraiseAddItemInfo> response) {
                        if (response.isSuccess()) {
                            dispatchListenerResponse(response.getData());
                        } else {
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(response.getMessage()));
                        }
                    }
                });
    }

    /**
     * Each call is an independent request, and this class does not order two calls made in a row,
     * so their replies may reach the listeners in either order.
     */
    public void PraiseDelete(PraiseAddInfo data, ResponseListener<PraiseAddItemInfo> listener) {
        String temp = new Gson().toJson(data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), temp);
        createRetorfitService(ServiceInterface.class)
                .PraiseDelete(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PraiseAddItemInfo>(getCompositeDisposable(), listener) {
                    @Override
                    public void onResponse(BaseResponse<PraiseAddItemInfo> response) {
                        if (response.isSuccess()) {
                            dispatchListenerResponse(response.getData());
                        } else {
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(response.getMessage()));
                        }
                    }
                });
    }

    /**
     * Sends a WeChatMainBean to the FiendMessageDelete endpoint and yields a DeleteMsg.
     */
    public void MsgDelete(WeChatMainBean data, ResponseListener<DeleteMsg> listener) {
        String temp = new Gson().toJson(data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), temp);
        // unsubscribeOn(Schedulers.io()) makes disposing of this request happen on an IO thread
        // rather than on the thread that disposes it.
        createRetorfitService(ServiceInterface.class)
                .FiendMessageDelete(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<DeleteMsg>(getCompositeDisposable(), listener) {
                    @Override
                    public void onResponse(BaseResponse<DeleteMsg> response) {
                        if (response.isSuccess()) {
                            dispatchListenerResponse(response.getData());
                        } else {
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(response.getMessage()));
                        }
                    }
                });
    }

    /**
     * Deletes a comment described by a DeleteCommentsBean; the reply is an ItemDeleteCommentsBean.
     */
    public void CommentDelete(DeleteCommentsBean data, ResponseListener<ItemDeleteCommentsBean> listener) {
        String temp = new Gson().toJson(data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), temp);
        createRetorfitService(ServiceInterface.class)
                .CommentDelete(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ItemDeleteCommentsBean>(getCompositeDisposable(), listener) {
                    @Override
                    public void onResponse(BaseResponse<ItemDeleteCommentsBean> response) {
                        // getData is passed to the listener unchanged, with no check of its
                        // content.
                        if (response.isSuccess()) {
                            dispatchListenerResponse(response.getData());
                        } else {
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(response.getMessage()));
                        }
                    }
                });
    }
}
