/*
 * Routes FourFragment's list actions to a FriendMsgListModel and routes the outcome back. Each
 * request method passes the fragment's request object to one model call, along with an anonymous
 * BaseResponseListener. A success goes to a fragment method chosen for that operation, and every
 * failure ends in showMsg with the error's msg text. The presenter keeps no state of its own. It
 * reaches the view and model only through getView and getModel, and every path dereferences
 * getView(), so it must return a fragment both when a method runs and when its listener fires.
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
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment.FourFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.model.FriendMsgListModel;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

/**
 * Typing the base with FourFragment lets the listeners call fragment methods such as listUp and
 * getDianZan directly.
 */
public class FriendMsgList4Presenter extends PresenterImpl<FourFragment, FriendMsgListModel> {

    /**
     * The context goes straight to the base class; nothing else is set up here.
     */
    public FriendMsgList4Presenter(Context context) {
        super(context);
    }

    /**
     * Base hook for the model: each call builds a new FriendMsgListModel with no arguments.
     */
    @Override
    public FriendMsgListModel initModel() {
        return new FriendMsgListModel();
    }

    /**
     * Success goes to listUp. RefreshGetMsgList makes the same model call with the same input, so
     * the two differ only in which fragment method receives the data.
     */
    public void GetMsgList(GetMsgListInfo getMsgListInfo, boolean isShowLoading) {
        // Only the two list loads can skip the dialog. The praise and delete methods always show
        // it.
        if (isShowLoading) {
            getView().showLoadDialog();
        }
        getModel().GetMsgList(getMsgListInfo, new BaseResponseListener<FriendMsgList>() {
            @Override
            public void onResponse(FriendMsgList response) {
                // The base listener's handling runs before the fragment sees the response.
                super.onResponse(response);
                getView().listUp(response);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                // On failure listUp is not called, so the fragment gets only the message text and
                // no list object.
                getView().showMsg(errorStatus.msg);
            }
        });
    }
    /**
     * Success goes to the fragment's RefreshGetMsgList instead of listUp. Any difference between a
     * refresh and a plain load is decided in the fragment.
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
        // Unconditional: this call has no flag to suppress the dialog.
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
     * This method takes the same PraiseAddInfo type as PraiseAdd but calls the model's
     * PraiseDelete. Success is routed to getCelanDianZan rather than getDianZan.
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
     * The model's DeleteMsg reply goes to MsgDeleteReQ.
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
     * The parameter is named weChatMainBean but holds a DeleteCommentsBean. It is passed unchanged
     * to the model's CommentDelete.
     */
    public void CommentDelete(DeleteCommentsBean weChatMainBean) {
        getView().showLoadDialog();
        getModel().CommentDelete(weChatMainBean, new BaseResponseListener<ItemDeleteCommentsBean>() {
            @Override
            public void onResponse(ItemDeleteCommentsBean response) {
                super.onResponse(response);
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
