/*
 * Drives LikeListActivity through LikeListModel, passing each request to the model and handing the
 * result to a matching activity callback. It uses two listener styles. The list calls and the
 * comment-add call use ResponseListener with an empty onComplete and no super calls. The like,
 * unlike and delete calls extend BaseResponseListener and call super before reaching the view.
 * RefreshGetMsgList and PraiseUserList send the identical model request with a MainBean. They
 * differ only in whether the result goes to getRefreshGetMsgList or to getUserInfor. Every failure
 * is shown as ErrorStatus.msg.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.LikeListActivity;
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
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.model.LikeListModel;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

/**
 * getView() is typed as LikeListActivity, so that activity must offer every callback used below,
 * including both showLoadingDialog and showLoadDialog.
 */
public class LikelistPresenter extends PresenterImpl<LikeListActivity, LikeListModel> {
    public LikelistPresenter(Context context) {
        super(context);
    }

    @Override
    public LikeListModel initModel() {
        return new LikeListModel();
    }



//刷新列表
    public void RefreshGetMsgList(MainBean MainBean, boolean isShowLoadingDialog){
        // The list calls use showLoadingDialog, which is a different view method from the
        // showLoadDialog used by the like and delete calls.
        if(isShowLoadingDialog){
            getView().showLoadingDialog();
        }
        // Despite the refresh label, this calls the model's PraiseUserList, the same request that
        // PraiseUserList below makes.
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
    public void PraiseUserList(MainBean MainBean, boolean isShowLoadingDialog){
        if(isShowLoadingDialog){
            getView().showLoadingDialog();
        }
        // This is the same request as the refresh; only the destination differs, with the result
        // going to getUserInfor.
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
        // The dialog is always shown here, because there is no flag as there is on the list calls.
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
        // Unliking goes through PraiseDelete but keeps the PraiseAddInfo request and
        // PraiseAddItemInfo reply types used for liking.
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
        // A successful comment deletion is reported through CommentsDeleteReQ after the base
        // listener's onResponse runs.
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
        // No loading dialog is shown for adding a comment, unlike the delete calls. The reply goes
        // to Comments and a failure goes to showMsg.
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
