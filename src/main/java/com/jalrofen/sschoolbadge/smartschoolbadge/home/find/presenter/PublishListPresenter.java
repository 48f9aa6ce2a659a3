/*
 * Drives PublishListActivity through PublishListModel. Each method passes a request to the model
 * and routes the result to a matching activity callback. Unlike the like-list presenter, both list
 * calls take a GetMsgListInfo. They send the same model request, PraiseUserList, and differ only
 * in whether the result goes to getRefreshGetMsgList or to getUserInfor. The list calls and
 * comment-add use ResponseListener with an empty onComplete. The like, unlike and delete calls
 * extend BaseResponseListener and call super before reaching the view. Any failure shows
 * ErrorStatus.msg.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.PublishListActivity;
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
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.model.PublishListModel;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

/**
 * getView() is typed as PublishListActivity, so each callback used below, including both dialog
 * methods, must exist there.
 */
public class PublishListPresenter extends PresenterImpl<PublishListActivity, PublishListModel> {

    public PublishListPresenter(Context context) {
        super(context);
    }

    @Override
    public PublishListModel initModel() {
        return new PublishListModel();
    }

    //下拉刷新列表
    public void RefreshGetMsgList(GetMsgListInfo MainBean, boolean isShowLoadingDialog){
        // The list calls use showLoadingDialog; the like and delete calls use the separate
        // showLoadDialog.
        if(isShowLoadingDialog){
            getView().showLoadingDialog();
        }
        // The pull-to-refresh path calls the model's PraiseUserList, the same request made by
        // PraiseUserList below.
        getModel().PraiseUserList(MainBean,new ResponseListener<FriendMsgList>(){
            @Override
            public void onResponse(FriendMsgList list) {
                getView().getRefreshGetMsgList(list);
            }
            @Override
            public void onFailed(ErrorStatus errorStatus) {
                getView().showMsg(errorStatus.msg);
            }
            @Override
            public void onComplete() {

            }
        });
    }


    //获取点赞信息
    public void PraiseUserList(GetMsgListInfo MainBean, boolean isShowLoadingDialog){
        if(isShowLoadingDialog){
            getView().showLoadingDialog();
        }
        // This is the same request as the refresh, with the result routed to getUserInfor instead.
        getModel().PraiseUserList(MainBean,new ResponseListener<FriendMsgList>(){
            @Override
            public void onResponse(FriendMsgList list) {
                getView().getUserInfor(list);
            }
            @Override
            public void onFailed(ErrorStatus errorStatus) {
                getView().showMsg(errorStatus.msg);
            }
            @Override
            public void onComplete() {

            }
        });
    }
    //点赞
    public void PraiseAdd(PraiseAddInfo mainBean){
        // The dialog is always shown here; only the list calls take a flag.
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
        // Unlike uses PraiseDelete with the same PraiseAddInfo request and PraiseAddItemInfo reply
        // types as liking.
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
                getView().CommentsDeleteReQ(bean);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);
            }
        });
    }

    //添加评论
    public void CommentAdd(ComemntInfo mainBean){
        // No loading dialog is shown before adding a comment. The reply goes to Comments and any
        // failure goes to showMsg.
        getModel().CommentAdd(mainBean, new ResponseListener<CommentInfoReQ>() {
            @Override
            public void onResponse(CommentInfoReQ commentInfoReQ) {
                getView().Comments(commentInfoReQ);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                getView().showMsg(errorStatus.msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
