/*
 * Posts comments from the TwoFragment tab through FollowModel and reports a failed request's
 * message to the view through showMsg.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.ComemntInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.CommentInfoReQ;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment.TwoFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.model.FollowModel;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

//最新动态
public class FollowPresenter extends PresenterImpl<TwoFragment, FollowModel> {


    public FollowPresenter(Context context) {
        super(context);
    }

    @Override
    public FollowModel initModel() {
        // A new FollowModel is created on each call.
        return new FollowModel();
    }
    /**
     * No loading dialog is opened for this request, and the ResponseListener's onComplete hook is
     * left empty.
     */
    public void CommentAdd(ComemntInfo comemntInfo){

        getModel().CommentAdd(comemntInfo, new ResponseListener<CommentInfoReQ>() {
            @Override
            public void onResponse(CommentInfoReQ commentInfoReQ) {
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                // No base listener step runs before this, because ResponseListener is used rather
                // than BaseResponseListener.
                getView().showMsg(errorStatus.msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
