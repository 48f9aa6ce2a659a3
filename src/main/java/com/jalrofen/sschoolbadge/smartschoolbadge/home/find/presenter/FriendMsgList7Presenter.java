/*
 * Serves OtherFragment by turning each of its requests into one FriendMsgListModel call. A
 * BaseResponseListener defers the response back to the fragment. A success is forwarded to the
 * fragment method paired with that operation after the base listener's handling runs. Every
 * failure becomes a showMsg call with the error's msg text. Nothing is cached here, and each call
 * depends on getView() yielding the fragment both before the request and inside its callback.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.DeleteCommentsBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.DeleteMsg;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.FriendMsgList;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.GetMsgListInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.ItemDeleteCommentsBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.PraiseAddInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.PraiseAddItemInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.WeChatMainBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment.OtherFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.model.FriendMsgListModel;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

/**
 * OtherFragment is the view type, so its own methods can be called on what getView() returns.
 */
public class FriendMsgList7Presenter extends PresenterImpl<OtherFragment, FriendMsgListModel> {

    /**
     * The constructor does nothing beyond handing the context to the base.
     */
    public FriendMsgList7Presenter(Context context) {
        super(context);
    }

    /**
     * Supplies the model: a new FriendMsgListModel each time it is called.
     */
    @Override
    public FriendMsgListModel initModel() {
        return new FriendMsgListModel();
    }

    /**
     * The list request reports to listUp. The loading dialog depends on isShowLoading.
     */
    public void GetMsgList(GetMsgListInfo getMsgListInfo, boolean isShowLoading) {
        // When isShowLoading is false no dialog is shown, and the rest of the flow is unchanged.
        if (isShowLoading) {
            getView().showLoadDialog();
        }
        getModel().GetMsgList(getMsgListInfo, new BaseResponseListener<FriendMsgList>() {
            @Override
            public void onResponse(FriendMsgList response) {
                // The base listener handles the response before the fragment receives it.
                super.onResponse(response);
                getView().listUp(response);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                // A failed load produces only a message. listUp is not called.
                getView().showMsg(errorStatus.msg);
            }
        });
    }
    /**
     * Shares the model call and input with GetMsgList and differs only in calling
     * RefreshGetMsgList on success.
     */
    public void RefreshGetMsgList(GetMsgListInfo getMsgListInfo, boolean isShowLoading) {
        if (isShowLoading) {
            getView().showLoadDialog();
        }
        getModel().GetMsgList(getMsgListInfo, new BaseResponseListener<FriendMsgList>() {
            @Override
            public void onResponse(FriendMsgList response) {
                super.onResponse(response);
                getView().RefreshGetMsgList(response);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);
            }
        });
    }
    public void PraiseAdd(PraiseAddInfo praiseAddInfo) {
        // Shown every time, since this method has no loading flag.
        getView().showLoadDialog();
        getModel().PraiseAdd(praiseAddInfo, new BaseResponseListener<PraiseAddItemInfo>() {
            @Override
            public void onResponse(PraiseAddItemInfo response) {
                super.onResponse(response);
                getView().getDianZan(response);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);
            }
        });
    }
    /**
     * This method calls the model's PraiseDelete rather than PraiseAdd, and the reply goes to
     * getCelanDianZan.
     */
    public void PraiseAddCelan(PraiseAddInfo praiseAddInfo) {
        getView().showLoadDialog();
        getModel().PraiseDelete(praiseAddInfo, new BaseResponseListener<PraiseAddItemInfo>() {
            @Override
            public void onResponse(PraiseAddItemInfo response) {
                super.onResponse(response);
                getView().getCelanDianZan(response);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);
            }
        });
    }

    /**
     * Message deletion: the model's DeleteMsg reply goes to MsgDeleteReQ.
     */
    public void MsgDelete(WeChatMainBean weChatMainBean) {
        getView().showLoadDialog();
        getModel().MsgDelete(weChatMainBean, new BaseResponseListener<DeleteMsg>() {
            @Override
            public void onResponse(DeleteMsg response) {
                super.onResponse(response);
                getView().MsgDeleteReQ(response);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);
            }
        });
    }
    /**
     * weChatMainBean here is a DeleteCommentsBean, sent as-is to CommentDelete.
     */
    public void CommentDelete(DeleteCommentsBean weChatMainBean) {
        getView().showLoadDialog();
        getModel().CommentDelete(weChatMainBean, new BaseResponseListener<ItemDeleteCommentsBean>() {
            @Override
            public void onResponse(ItemDeleteCommentsBean response) {
                super.onResponse(response);
                // CommentsDeleteReQ gets the ItemDeleteCommentsBean unchanged.
                getView().CommentsDeleteReQ(response);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);
            }
        });
    }
}
