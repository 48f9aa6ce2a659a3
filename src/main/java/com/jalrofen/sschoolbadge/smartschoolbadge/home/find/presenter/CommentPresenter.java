/*
 * Drives the FindWechatMomentsActivity screen in two ways: it loads a page of friend messages for
 * one tab, and it posts new comments. Each request goes through CommentModel with an anonymous
 * listener that passes the server's reply to the view. A failure from either request reaches the
 * view only as errorStatus.msg through showMsg. A list load opens the loading dialog first when
 * asked to, but posting a comment never opens one.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.FindWechatMomentsActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.ComemntInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.CommentInfoReQ;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.FriendMsgList;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.GetMsgListInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.model.CommentModel;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

public class CommentPresenter extends PresenterImpl<FindWechatMomentsActivity, CommentModel> {
    public CommentPresenter(Context context) {
        super(context);
    }
    //评论事件

    @Override
    public CommentModel initModel() {
        // A new CommentModel is returned on each call, and the presenter keeps no fields of its
        // own.
        return new CommentModel();
    }
    /**
     * putUp decides whether a loading dialog is shown; without it the request runs quietly, for
     * example during a background reload. The list goes back to the tab that asked for it.
     */
    public void GetMsgLists(GetMsgListInfo getMsgListInfo, boolean putUp, final int tab){

        if (putUp){
            getView().showLoadingDialog();
        }

        // tab must be final because the anonymous listener captures it. A call with tab 2 ends in
        // listUp(list, 2), so the reply is tagged with the tab that asked for it.
        getModel().GetMsgList(getMsgListInfo, new BaseResponseListener<FriendMsgList>() {
            @Override
            public void onResponse(FriendMsgList friendMsgList) {
                // The base listener's own handling runs before the view sees the list.
                super.onResponse(friendMsgList);

                getView().listUp(friendMsgList, tab);

            }
            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                // Only the message text of the ErrorStatus reaches the view.
                getView().showMsg(errorStatus.msg);
            }
        });
    }

    public void CommentAdd(ComemntInfo comemntInfo){

        // This uses the plain ResponseListener, not BaseResponseListener, so there is no super
        // call on success or failure, and the onComplete hook is left empty.
        getModel().CommentAdd(comemntInfo, new ResponseListener<CommentInfoReQ>() {
            @Override
            public void onResponse(CommentInfoReQ commentInfoReQ) {
                // The CommentInfoReQ reply is handed to the view's Comments callback as received.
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
