/*
 * Loads paged notices through NoticeModel and hands each page to NoticeActivity. A loading dialog
 * is shown only while page 1 is in flight.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.NoticeModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.NoticeInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.NoticeActivity;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class NoticePresenter extends PresenterImpl<NoticeActivity,NoticeModel> {
    public NoticePresenter(Context context) {
        super(context);
    }

    @Override
    public NoticeModel initModel() {
        return new NoticeModel();
    }

    public void getNotice(String child_id, String class_id, final int page, int array) {
        // Page 1 opens the dialog here, and both callbacks close it. Later pages leave the dialog
        // alone, so the list can grow without a blocking spinner. array is passed to the model as
        // given.
        if(page==1)getView().showAddLoading();
        getModel().getNotice(child_id, class_id, page, array,new ResponseListener<List<NoticeInfo>>() {
            @Override
            public void onResponse(List<NoticeInfo> data) {
                getView().showData(data);
                if(page==1)getView().dismissDialog();
            }

            @Override
            public void onFailed(ErrorStatus status) {
                // On failure, the view shows the server text from status.msg.
                getView().showFailure(status.msg);
                if(page==1)getView().dismissDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
