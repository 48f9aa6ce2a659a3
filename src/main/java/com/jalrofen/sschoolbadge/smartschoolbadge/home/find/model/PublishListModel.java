/*
 * Sends the feed requests for the find screen: loading the message list, adding and removing a
 * like, deleting a post, and deleting or adding a comment. Every public method follows one
 * pipeline. Gson turns the given bean into a JSON string, which becomes an application/json
 * request body. The matching ServiceInterface endpoint is then called, and the reply is unpacked
 * on the main thread into either the data or an error for the caller's listener. The class keeps
 * no fields of its own; every subscription is registered with the composite disposable inherited
 * from ModelImpl, and the calls need no order.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.model;

import com.google.gson.Gson;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ServiceInterface;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.ComemntInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.CommentInfoReQ;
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

public class PublishListModel extends ModelImpl {

    //朋友圈消息列表
    public void PraiseUserList(GetMsgListInfo getMsgListInfo, ResponseListener<FriendMsgList> responseListener){

        // Gson writes the bean's fields under their Java field names unless the bean says
        // otherwise, so renaming a field in GetMsgListInfo changes the key the server receives. A
        // null bean serializes to the text null.
        String info = new Gson().toJson(getMsgListInfo);

        // The type names no charset, so OkHttp encodes the JSON as UTF-8 and adds charset=utf-8 to
        // the header, which keeps non-ASCII text in the bean intact.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), info);

        // The request runs on an IO thread and disposal also happens there, while results are
        // delivered on the Android main thread, so the listener may update views directly.
        createRetorfitService(ServiceInterface.class)
                .GetMsgList(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<FriendMsgList>(getCompositeDisposable(), responseListener) {
                    // The server's own flag decides the outcome: a reply that arrives with
                    // isSuccess false still goes down the failure path.
                    @Override
                    public void onResponse(BaseResponse<FriendMsgList> BaseResponse) {
                        if (BaseResponse.isSuccess()) {
                            // The payload is passed on without a null check, so the listener must
                            // cope with a success that carries no data.
                            dispatchListenerResponse(BaseResponse.getData());
                        } else {
                            // The server's message text is turned by ErrorEngine into the error
                            // value the failure callback receives.
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(BaseResponse.getMessage()));
                        }
                    }
                });

    }

    //点赞
    public void PraiseAdd(PraiseAddInfo praiseAddInfo, ResponseListener<PraiseAddItemInfo> responseListener){

        // PraiseAdd and PraiseDelete send the same PraiseAddInfo shape and expect the same
        // PraiseAddItemInfo reply; the two differ only in the endpoint they call.
        String info = new Gson().toJson(praiseAddInfo);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), info);

        // This call goes to the like endpoint; the reply reaches the listener on the main thread,
        // as in the list call.
        createRetorfitService(ServiceInterface.class)
                .PraiseAdd(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PraiseAddItemInfo>(getCompositeDisposable(), responseListener) {
                    @Override
                    public void onResponse(BaseResponse<PraiseAddItemInfo> BaseResponse) {
                        if (BaseResponse.isSuccess()) {
                            dispatchListenerResponse(BaseResponse.getData());
                        } else {
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(BaseResponse.getMessage()));
                        }
                    }
                });

    }

    //点赞删除
    public void PraiseDelete(PraiseAddInfo praiseAddInfo, ResponseListener<PraiseAddItemInfo> responseListener){

        String info = new Gson().toJson(praiseAddInfo);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), info);

        // This call differs from PraiseAdd only in the endpoint, so swapping the two calls would
        // add a like where one should be removed, with no type error to catch it.
        createRetorfitService(ServiceInterface.class)
                .PraiseDelete(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PraiseAddItemInfo>(getCompositeDisposable(), responseListener) {
                    @Override
                    public void onResponse(BaseResponse<PraiseAddItemInfo> BaseResponse) {
                        if (BaseResponse.isSuccess()) {
                            dispatchListenerResponse(BaseResponse.getData());
                        } else {
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(BaseResponse.getMessage()));
                        }
                    }
                });

    }

    //删除朋友圈
    public  void MsgDelete(WeChatMainBean weChatMainBean , ResponseListener<DeleteMsg> serviceEngineResponseListener){
        // The whole WeChatMainBean is serialized, not just an identifier, so every field it holds
        // is sent to the delete endpoint.
        String codeListInfo = new Gson().toJson(weChatMainBean);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), codeListInfo);

        createRetorfitService(ServiceInterface.class)
                .FiendMessageDelete(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<DeleteMsg>(getCompositeDisposable(), serviceEngineResponseListener) {

                    @Override
                    public void onResponse(BaseResponse<DeleteMsg> mBaseResponse) {
                        // The reply type here is DeleteMsg, unlike the other calls; success and
                        // failure are still split by isSuccess alone.
                        if (mBaseResponse.isSuccess()) {
                            dispatchListenerResponse(mBaseResponse.getData());
                        } else {
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(mBaseResponse.getMessage()));
                        }
                    }
                });

    }

    //删除评论
    public void CommentDelete(DeleteCommentsBean deleteCommentsBean ,ResponseListener<ItemDeleteCommentsBean> responseListener){

        // The entire DeleteCommentsBean becomes the JSON body, so whatever fields the caller fills
        // are what the server uses to find the comment.
        String info = new Gson().toJson(deleteCommentsBean);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), info);

        createRetorfitService(ServiceInterface.class)
                .CommentDelete(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ItemDeleteCommentsBean>(getCompositeDisposable(), responseListener) {

                    @Override
                    public void onResponse(BaseResponse<ItemDeleteCommentsBean> BaseResponse) {
                        if (BaseResponse.isSuccess()) {
                            dispatchListenerResponse(BaseResponse.getData());
                        } else {
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(BaseResponse.getMessage()));
                        }
                    }
                });
    }

    //添加评论
    public void CommentAdd(ComemntInfo comemntInfo ,ResponseListener<CommentInfoReQ> responseListener){

        // The request type ComemntInfo and the reply type CommentInfoReQ differ, so the listener
        // gets what the server returns for the new comment, not the bean that was sent.
        String info = new Gson().toJson(comemntInfo);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), info);

        createRetorfitService(ServiceInterface.class)
                .CommentAdd(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<CommentInfoReQ>(getCompositeDisposable(), responseListener) {

                    @Override
                    public void onResponse(BaseResponse<CommentInfoReQ> BaseResponse) {
                        if (BaseResponse.isSuccess()) {
                            dispatchListenerResponse(BaseResponse.getData());
                        } else {
                            // A failed add reaches the listener only as the mapped message; the
                            // comment bean is not handed back, so a caller wanting to retry must
                            // keep its own copy.
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(BaseResponse.getMessage()));
                        }
                    }
                });
    }
}
