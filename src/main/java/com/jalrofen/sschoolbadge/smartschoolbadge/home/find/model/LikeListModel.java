/*
 * Fetches the PraiseUserList result and offers the calls that act on its entries: praising and
 * unpraising, deleting a message, and adding or deleting a comment. Each of the six methods turns
 * a request bean into a JSON body with Gson, posts it through a matching ServiceInterface
 * endpoint, and runs the call on an IO thread, with results handled on the Android main thread. A
 * BaseHttpObserver built with getCompositeDisposable() and the caller's listener receives the
 * BaseResponse. It forwards the data when isSuccess holds and otherwise an ErrorEngine failure
 * built from the message. The class keeps no fields, and each call is independent of the others.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.model;

import com.google.gson.Gson;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ServiceInterface;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.ComemntInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.CommentInfoReQ;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.DeleteCommentsBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.DeleteMsg;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.FriendMsgList;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.ItemDeleteCommentsBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.MainBean;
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

public class LikeListModel extends ModelImpl {

    /**
     * Posts a MainBean to PraiseUserList, so the list comes back in the FriendMsgList shape,
     * delivered only through the listener.
     */
    public void PraiseUserList(MainBean data, ResponseListener<FriendMsgList> listener) {
        // With a null MainBean, Gson writes the literal null, which is still posted as the body.
        String temp = new Gson().toJson(data);
        // With no charset in the media type, OkHttp writes the string as UTF-8 and marks the
        // header with that charset.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), temp);
        createRetorfitService(ServiceInterface.class)
                .PraiseUserList(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<FriendMsgList>(getCompositeDisposable(), listener) {
                    @Override
                    public void onResponse(BaseResponse<FriendMsgList> response) {
                        // The check reads only isSuccess; getData is not inspected before it
                        // reaches the listener.
                        if (response.isSuccess()) {
                            dispatchListenerResponse(response.getData());
                        } else {
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(response.getMessage()));
                        }
                    }
                });
    }

    /**
     * Adds a praise from a PraiseAddInfo; the PraiseAddItemInfo reply comes back through the
     * listener after this method returns.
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
                    // observeOn places this callback on the main thread, so both dispatch calls
                    // reach the listener there.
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
     * Takes the same bean and reply types as PraiseAdd and differs only in calling the
     * PraiseDelete endpoint.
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
     * Posts a WeChatMainBean to FiendMessageDelete; the DeleteMsg reply goes to the listener.
     */
    public void MsgDelete(WeChatMainBean data, ResponseListener<DeleteMsg> listener) {
        String temp = new Gson().toJson(data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), temp);
        createRetorfitService(ServiceInterface.class)
                .FiendMessageDelete(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<DeleteMsg>(getCompositeDisposable(), listener) {
                    @Override
                    public void onResponse(BaseResponse<DeleteMsg> response) {
                        // Replies that are not a success never reach dispatchListenerResponse;
                        // they go to dispatchListenerFailed instead.
                        if (response.isSuccess()) {
                            dispatchListenerResponse(response.getData());
                        } else {
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(response.getMessage()));
                        }
                    }
                });
    }

    /**
     * Sends a DeleteCommentsBean to CommentDelete and delivers an ItemDeleteCommentsBean.
     */
    public void CommentDelete(DeleteCommentsBean data, ResponseListener<ItemDeleteCommentsBean> listener) {
        String temp = new Gson().toJson(data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), temp);
        // Because of subscribeOn(Schedulers.io()), the caller's thread only sets up the chain; the
        // HTTP exchange itself runs on an IO thread.
        createRetorfitService(ServiceInterface.class)
                .CommentDelete(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ItemDeleteCommentsBean>(getCompositeDisposable(), listener) {
                    // Only replies that arrive as a BaseResponse come through here; this override
                    // handles both the success and the server-error outcome.
                    @Override
                    public void onResponse(BaseResponse<ItemDeleteCommentsBean> response) {
                        if (response.isSuccess()) {
                            dispatchListenerResponse(response.getData());
                        } else {
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(response.getMessage()));
                        }
                    }
                });
    }

    /**
     * Posts a ComemntInfo to CommentAdd; the reply arrives as a CommentInfoReQ on the main thread.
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
                    @Override
                    public void onResponse(BaseResponse<CommentInfoReQ> response) {
                        if (response.isSuccess()) {
                            dispatchListenerResponse(response.getData());
                        } else {
                            // ErrorEngine.handleServiceResultError turns the server's message into
                            // the object passed to dispatchListenerFailed.
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(response.getMessage()));
                        }
                    }
                });
    }

}
