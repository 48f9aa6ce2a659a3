/*
 * Connects SixFragment to FriendMsgListModel through six request methods that all follow one
 * pattern. A method may show a loading dialog, calls one model operation with an anonymous
 * BaseResponseListener, then forwards the reply to a matching fragment method. The two list
 * methods share a model call and differ only in their success target, listUp or RefreshGetMsgList.
 * The praise and delete methods always show the dialog first. On every failure the fragment
 * receives errorStatus.msg through showMsg, and no state is kept between calls.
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
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment.SixFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.model.FriendMsgListModel;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

/**
 * Binds the base to SixFragment as view and FriendMsgListModel as model.
 */
public class FriendMsgList6Presenter extends PresenterImpl<SixFragment, FriendMsgListModel> {

    /**
     * Only the context reaches the base constructor.
     */
    public FriendMsgList6Presenter(Context context) {
        super(context);
    }

    /**
     * Each invocation returns a newly built model.
     */
    @Override
    public FriendMsgListModel initModel() {
        return new FriendMsgListModel();
    }

    /**
     * Loads the list for getMsgListInfo and passes the FriendMsgList reply to listUp.
     */
    public void GetMsgList(GetMsgListInfo getMsgListInfo, boolean isShowLoading) {
        // The dialog is shown before the model call, so it is up while the request runs.
        if (isShowLoading) {
            getView().showLoadDialog();
        }
        getModel().GetMsgList(getMsgListInfo, new BaseResponseListener<FriendMsgList>() {
            @Override
            public void onResponse(FriendMsgList response) {
                // The base listener's handling runs before listUp is called.
                super.onResponse(response);
                getView().listUp(response);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                // Only the message text reaches the fragment. No list data is passed on failure.
                getView().showMsg(errorStatus.msg);
            }
        });
    }
    /**
     * Success targets RefreshGetMsgList, not listUp. Everything else matches GetMsgList.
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
        // No flag here, so the dialog is always shown.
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
     * This method calls PraiseDelete on the model with a PraiseAddInfo, and success goes to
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
     * The DeleteMsg reply is forwarded to MsgDeleteReQ.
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
     * The DeleteCommentsBean, named weChatMainBean, is passed unchanged to CommentDelete.
     */
    public void CommentDelete(DeleteCommentsBean weChatMainBean) {
        getView().showLoadDialog();
        getModel().CommentDelete(weChatMainBean, new BaseResponseListener<ItemDeleteCommentsBean>() {
            @Override
            public void onResponse(ItemDeleteCommentsBean response) {
                super.onResponse(response);
                // The fragment receives the ItemDeleteCommentsBean exactly as the listener gets
                // it.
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
