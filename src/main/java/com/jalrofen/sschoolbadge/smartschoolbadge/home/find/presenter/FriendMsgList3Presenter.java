/*
 * Backs the ThreeFragment tab of likes from friends, with the same message actions on
 * FriendMsgListModel as the other two tab presenters. It loads or refreshes lists, adds or removes
 * likes, and deletes messages or comments. Every listener runs the base handling first, then
 * forwards the reply to one view method, or forwards errorStatus.msg to showMsg on failure. List
 * loads open the load dialog only when putUp is true, while the like, unlike and delete actions
 * always open it before the request.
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
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment.ThreeFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.model.FriendMsgListModel;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

//好友赞了你的
public class FriendMsgList3Presenter extends PresenterImpl<ThreeFragment, FriendMsgListModel> {
    public FriendMsgList3Presenter(Context context) {
        super(context);
    }
    @Override
    public FriendMsgListModel initModel() {
        // Each call returns a new FriendMsgListModel, shared as a type with the OneFragment and
        // TwoFragment presenters.
        return new FriendMsgListModel();
    }
    //消息中心
    public void GetMsgList(GetMsgListInfo getMsgListInfo, boolean putUp){

        // When putUp is false the list loads with no dialog in front of it.
        if (putUp){
            getView().showLoadDialog();
        }

        getModel().GetMsgList(getMsgListInfo, new BaseResponseListener<FriendMsgList>() {
            @Override
            public void onResponse(FriendMsgList friendMsgList) {
                super.onResponse(friendMsgList);

                // A first load is answered through listUp, and RefreshGetMsgList below answers the
                // same request through a different view method.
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

        // The same model call and request object as GetMsgList are used here. Only the callback
        // differs, so the view handles a pull-down refresh differently from a first load.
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
        // In onResponse the name praiseAddInfo refers to the PraiseAddItemInfo reply, which hides
        // the request parameter of the same name.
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
        // Removing a like calls PraiseDelete on the model with the PraiseAddInfo type that adding
        // uses, and it gets the same PraiseAddItemInfo reply type back.
        getModel().PraiseDelete(praiseAddInfo, new BaseResponseListener<PraiseAddItemInfo>() {
            @Override
            public void onResponse(PraiseAddItemInfo praiseAddInfo) {
                super.onResponse(praiseAddInfo);

                // Because like and unlike replies share one type, the view relies on
                // getCelanDianZan versus getDianZan to tell them apart.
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
        // The message named by WeChatMainBean is deleted, and the DeleteMsg reply reaches the view
        // through MsgDeleteReQ.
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
        // The comment named by DeleteCommentsBean is removed, and the ItemDeleteCommentsBean reply
        // reaches the view through CommentsDeleteReQ.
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
