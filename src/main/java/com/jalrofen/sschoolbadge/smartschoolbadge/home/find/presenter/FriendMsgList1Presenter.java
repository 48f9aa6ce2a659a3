/*
 * Backs the OneFragment message-centre tab. It fetches message lists, adds or removes likes, and
 * deletes messages or comments, each through a single FriendMsgListModel call whose listener
 * answers the view. On success the base listener's handling runs first, then one view method named
 * for that action is called. On failure the same base handling runs, then errorStatus.msg is
 * shown. List fetches show the load dialog only when putUp is true, while like, unlike and delete
 * requests always show it.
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
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment.OneFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.model.FriendMsgListModel;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

//朋友圈消息中心
public class FriendMsgList1Presenter extends PresenterImpl<OneFragment, FriendMsgListModel> {
    public FriendMsgList1Presenter(Context context) {
        super(context);
    }

    @Override
    public FriendMsgListModel initModel() {
        // A new FriendMsgListModel is built on each call; FriendMsgList2Presenter and
        // FriendMsgList3Presenter build the same model type.
        return new FriendMsgListModel();
    }
    //消息中心
    public void GetMsgList(GetMsgListInfo getMsgListInfo, boolean putUp){

        // With putUp false the fetch runs without the load dialog, so a caller can reload without
        // blocking the screen.
        if (putUp){
            getView().showLoadDialog();
        }

        getModel().GetMsgList(getMsgListInfo, new BaseResponseListener<FriendMsgList>() {
            @Override
            public void onResponse(FriendMsgList friendMsgList) {
                super.onResponse(friendMsgList);

                // A plain fetch goes to listUp, while RefreshGetMsgList below sends the same model
                // call's result to a separate view method.
                getView().listUp(friendMsgList);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);
            }
        });
    }

    //消息下拉刷新
    public void RefreshGetMsgList(GetMsgListInfo getMsgListInfo, boolean putUp){

        if (putUp){
            getView().showLoadDialog();
        }

        // This makes the same model request as GetMsgList with the same GetMsgListInfo. Only the
        // receiving view method differs, so the view decides how a pull-down refresh treats the
        // list.
        getModel().GetMsgList(getMsgListInfo, new BaseResponseListener<FriendMsgList>() {
            @Override
            public void onResponse(FriendMsgList friendMsgList) {
                super.onResponse(friendMsgList);

                getView().RefreshGetMsgList(friendMsgList);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);
            }
        });
    }
    //点赞
    public void PraiseAdd(PraiseAddInfo praiseAddInfo){
                getView().showLoadDialog();
        // Inside onResponse the parameter reuses the name praiseAddInfo but holds the
        // PraiseAddItemInfo reply. It hides the request object of the same name.
        getModel().PraiseAdd(praiseAddInfo, new BaseResponseListener<PraiseAddItemInfo>() {
            @Override
            public void onResponse(PraiseAddItemInfo praiseAddInfo) {
                super.onResponse(praiseAddInfo);

                getView().getDianZan(praiseAddInfo);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);
            }
        });

    }

    //取消点赞
    public void PraiseAddCelan(PraiseAddInfo praiseAddInfo){
        getView().showLoadDialog();
        // Unliking calls the model's PraiseDelete with the same PraiseAddInfo request type used
        // for adding, and the reply comes back as the same PraiseAddItemInfo type.
        getModel().PraiseDelete(praiseAddInfo, new BaseResponseListener<PraiseAddItemInfo>() {
            @Override
            public void onResponse(PraiseAddItemInfo praiseAddInfo) {
                super.onResponse(praiseAddInfo);

                // getCelanDianZan is a separate callback from getDianZan, which lets the view tell
                // an unlike reply from a like reply even though both carry the same type.
                getView().getCelanDianZan(praiseAddInfo);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);
            }
        });

    }
    //删除信息
    public void MsgDelete(WeChatMainBean weChatMainBean){
        getView().showLoadDialog();
        // The message to remove is identified by the WeChatMainBean passed in, and the DeleteMsg
        // reply goes to MsgDeleteReQ.
        getModel().MsgDelete(weChatMainBean, new BaseResponseListener<DeleteMsg>() {
            @Override
            public void onResponse(DeleteMsg deleteMsg) {
                super.onResponse(deleteMsg);
                getView().MsgDeleteReQ(deleteMsg);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);
            }
        });
    }
    //删除评论
    public void CommentDelete(DeleteCommentsBean deleteCommentsBean){
        getView().showLoadDialog();
        // Comment removal takes a DeleteCommentsBean and answers with an ItemDeleteCommentsBean
        // through CommentsDeleteReQ.
        getModel().CommentDelete(deleteCommentsBean, new BaseResponseListener<ItemDeleteCommentsBean>() {
            @Override
            public void onResponse(ItemDeleteCommentsBean itemDeleteCommentsBean) {
                super.onResponse(itemDeleteCommentsBean);
                getView().CommentsDeleteReQ(itemDeleteCommentsBean);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);
            }
        });
    }
}
