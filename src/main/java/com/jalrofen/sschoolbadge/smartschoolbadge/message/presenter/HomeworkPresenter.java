/*
 * Loads paged notices for the homework screen through HomeworkModel and gives each page to
 * HomeworkActivity. The loading dialog is tied to the first page only.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.HomeworkModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.NoticeInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.HomeworkActivity;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class HomeworkPresenter extends PresenterImpl<HomeworkActivity,HomeworkModel> {

    public HomeworkPresenter(Context context) {
        super(context);
    }

    @Override
    public HomeworkModel initModel() {
        return new HomeworkModel();
    }

    public void getNotice(String child_id, String class_id, final int page, int array) {
        // For page 1, the dialog opens before the request and is closed in both callbacks. Other
        // pages touch no dialog. class_id and array are forwarded unchanged.
        if(page==1)getView().showAddLoading();
        getModel().getNotice(child_id, class_id, page, array,new ResponseListener<List<NoticeInfo>>() {
            @Override
            public void onResponse(List<NoticeInfo> data) {
                getView().showData(data);
                if(page==1)getView().dismissDialog();
            }

            @Override
            public void onFailed(ErrorStatus status) {
                // Errors are shown with the message carried in ErrorStatus.
                getView().showFailure(status.msg);
                if(page==1)getView().dismissDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
