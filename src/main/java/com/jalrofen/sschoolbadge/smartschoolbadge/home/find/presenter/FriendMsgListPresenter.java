/*
 * Connects the HomeFragment feed to FriendMsgListModel. Each public method passes a request bean
 * to the model and sends the asynchronous result back to a matching fragment callback. Loading the
 * list and refreshing it make the same model call: the result goes to listUp for a load and to
 * RefreshGetMsgList for a refresh. Liking, unliking, deleting a post and deleting a comment always
 * show the loading dialog first, while the two list calls show it only when asked. Each failure
 * path shows ErrorStatus.msg through showMsg.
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
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment.HomeFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.model.FriendMsgListModel;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

/**
 * The type arguments make getView() a HomeFragment and getModel() a FriendMsgListModel, so each
 * view callback called below must exist on that fragment.
 */
public class FriendMsgListPresenter extends PresenterImpl<HomeFragment, FriendMsgListModel> {

    public FriendMsgListPresenter(Context context) {
        super(context);
    }

    @Override
    public FriendMsgListModel initModel() {
        // Returns a new model on every call; nothing here caches it.
        return new FriendMsgListModel();
    }

    //获取消息列表
    public void GetMsgList(GetMsgListInfo mainBean, boolean isShowLoadingDialog){
        // When the flag is false, no dialog is shown, but the result still reaches listUp or
        // showMsg.
        if(isShowLoadingDialog){
            getView().showLoadDialog();
        }
        // The callbacks run later, when the model reports back, and call getView() at that point,
        // so the fragment must still be reachable through the presenter then.
        getModel().GetMsgList(mainBean,new BaseResponseListener<FriendMsgList>(){
            @Override
            public void onResponse(FriendMsgList friendMsgList) {
                // The base listener's onResponse runs before the fragment receives the page.
                super.onResponse(friendMsgList);
                getView().listUp(friendMsgList);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);
            }
        });
    }
   //刷新
    public void RefreshGetMsgList(GetMsgListInfo mainBean, boolean isShowLoadingDialog){
        if(isShowLoadingDialog){
            getView().showLoadDialog();
        }
        // This is the same model request as GetMsgList; only the view callback differs, so the
        // fragment can handle a refresh apart from a normal load.
        getModel().GetMsgList(mainBean,new BaseResponseListener<FriendMsgList>(){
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
    public void PraiseAdd(PraiseAddInfo mainBean){
        // Unlike the list calls, there is no flag here, so the dialog is always shown.
        getView().showLoadDialog();
        getModel().PraiseAdd(mainBean,new BaseResponseListener<PraiseAddItemInfo>(){
            @Override
            public void onResponse(PraiseAddItemInfo praiseAddItemInfo) {
                super.onResponse(praiseAddItemInfo);
                getView().getDianZan(praiseAddItemInfo);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);
            }
        });
    }
    //取消点赞
    public void PraiseAddCelan(PraiseAddInfo mainBean){
        getView().showLoadDialog();
        // Unliking uses the model's PraiseDelete but reuses PraiseAddInfo as the request and
        // PraiseAddItemInfo as the reply type.
        getModel().PraiseDelete(mainBean,new BaseResponseListener<PraiseAddItemInfo>(){
            @Override
            public void onResponse(PraiseAddItemInfo praiseAddItemInfo) {
                super.onResponse(praiseAddItemInfo);
                getView().getCelanDianZan(praiseAddItemInfo);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);
            }
        });
    }

    //删除消息
    public void MsgDelete(WeChatMainBean bean){
        getView().showLoadDialog();
        getModel().MsgDelete(bean,new BaseResponseListener<DeleteMsg>(){
            @Override
            public void onResponse(DeleteMsg bean) {
                super.onResponse(bean);
                getView().MsgDeleteReQ(bean);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);
            }
        });
    }
    //删除评论
    public void CommentDelete(DeleteCommentsBean bean){
        getView().showLoadDialog();
        getModel().CommentDelete(bean,new BaseResponseListener<ItemDeleteCommentsBean>(){
            @Override
            public void onResponse(ItemDeleteCommentsBean bean) {
                super.onResponse(bean);
                // The reply goes to CommentsDeleteReQ, and failures take the same showMsg path as
                // every other call in this presenter.
                getView().CommentsDeleteReQ(bean);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);
            }
        });
    }

}
