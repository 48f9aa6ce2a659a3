/*
 * Routes FiveFragment's list actions to a FriendMsgListModel: list loading, praise add and remove,
 * message deletion and comment deletion. Each method issues one model call with an anonymous
 * BaseResponseListener. The listener first runs the base listener's own handling, then calls one
 * fragment method. Failures on every path show errorStatus.msg through showMsg. No fields are held
 * here, so consecutive calls share nothing but the view and model from the base class. A fragment
 * must be reachable through getView() when each listener fires.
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
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment.FiveFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.model.FriendMsgListModel;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

/**
 * Typing the base with FiveFragment is what lets the callbacks reach listUp, getDianZan and the
 * delete handlers.
 */
public class FriendMsgList5Presenter extends PresenterImpl<FiveFragment, FriendMsgListModel> {

    /**
     * The context is only forwarded to the base class.
     */
    public FriendMsgList5Presenter(Context context) {
        super(context);
    }

    /**
     * Returns a fresh FriendMsgListModel for the base class to use; nothing is configured on it.
     */
    @Override
    public FriendMsgListModel initModel() {
        return new FriendMsgListModel();
    }

    /**
     * The caller decides whether a dialog appears. The result always lands in listUp.
     */
    public void GetMsgList(GetMsgListInfo getMsgListInfo, boolean isShowLoading) {
        // With isShowLoading false the request is sent with no dialog at all.
        if (isShowLoading) {
            getView().showLoadDialog();
        }
        getModel().GetMsgList(getMsgListInfo, new BaseResponseListener<FriendMsgList>() {
            @Override
            public void onResponse(FriendMsgList response) {
                // The base handling comes first, so the fragment is called only after it.
                super.onResponse(response);
                getView().listUp(response);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                // A failed load hands no FriendMsgList to the fragment, only the message.
                getView().showMsg(errorStatus.msg);
            }
        });
    }
    /**
     * Identical request to GetMsgList. The only change is that success calls the fragment's
     * RefreshGetMsgList rather than listUp.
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
        // Always shown, since this method takes no loading flag.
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
     * Despite its name, this method calls the model's PraiseDelete, reusing the PraiseAddInfo
     * type. The PraiseAddItemInfo reply goes to getCelanDianZan.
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
     * weChatMainBean goes to the model's MsgDelete, and the DeleteMsg reply goes to MsgDeleteReQ.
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
     * The argument is a DeleteCommentsBean even though it is named weChatMainBean.
     */
    public void CommentDelete(DeleteCommentsBean weChatMainBean) {
        getView().showLoadDialog();
        getModel().CommentDelete(weChatMainBean, new BaseResponseListener<ItemDeleteCommentsBean>() {
            @Override
            public void onResponse(ItemDeleteCommentsBean response) {
                super.onResponse(response);
                // The ItemDeleteCommentsBean reply is handed over as received. This presenter does
                // not inspect it.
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
