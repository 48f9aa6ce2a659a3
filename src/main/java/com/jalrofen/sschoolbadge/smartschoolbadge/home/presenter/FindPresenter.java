/*
 * Drives the find feed in FindFragment: it loads message lists through FindModel and posts
 * comments. List loads use BaseResponseListener and can skip the loading dialog; comment posting
 * always shows it and uses a plain ResponseListener. Results go back to the fragment through
 * listUp, Comments or showMsg.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.ComemntInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.CommentInfoReQ;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.FriendMsgList;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.GetMsgListInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.FindModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment.FindFragment;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

public class FindPresenter extends PresenterImpl<FindFragment,FindModel>{
    public FindPresenter(Context context) {
        super(context);
    }

    @Override
    public FindModel initModel() {
        return new FindModel();
    }
    /**
     * isShowLoading false lets a refresh run without the dialog. The BaseResponseListener supers
     * run before the view update. The list goes back to the tab that asked for it.
     */
    public void GetMsgLists(GetMsgListInfo getMsgListInfo,boolean isShowLoading,final int tab){
        if(isShowLoading){
            getView().showLoadingDialog();
        }
        getModel().GetMsgList(getMsgListInfo,new BaseResponseListener<FriendMsgList>() {
            @Override
            public void onResponse(FriendMsgList friendMsgList) {
                super.onResponse(friendMsgList);
                // Example: a call with tab 1 delivers its list to listUp(list, 1), so responses
                // for different tabs stay labelled even if they arrive out of order.
                getView().listUp(friendMsgList, tab);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);
            }
        });
    }
    public void CommentAdd(ComemntInfo comemntInfo){
        getView().showLoadingDialog();
        // Unlike GetMsgLists, this listener is not a BaseResponseListener, so no base-class step
        // runs before the view is updated.
        getModel().CommentAdd(comemntInfo, new ResponseListener<CommentInfoReQ>() {
            @Override
            public void onResponse(CommentInfoReQ commentInfoReQ) {
                 getView().Comments(commentInfoReQ);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                 // The failure text is shown; no retry is made.
                 getView().showMsg(errorStatus.msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
