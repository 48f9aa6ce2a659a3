/*
 * Loads paged notice lists for the classwork screen through HomeworkModel and pushes each page to
 * ClassworkActivity. The two entry points send the same request with the same arguments. They
 * differ only in which view method gets the data, showData or showData2, so the activity can fill
 * two separate lists from one model. A loading dialog is shown and dismissed only for page 1, so
 * later pages load without blocking the screen.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.HomeworkModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.NoticeInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.ClassworkActivity;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class ClassworkPresenter extends PresenterImpl<ClassworkActivity,HomeworkModel> {

    public ClassworkPresenter(Context context) {
        super(context);
    }

    @Override
    public HomeworkModel initModel() {
        return new HomeworkModel();
    }

    /**
     * page 1 opens the dialog before the request, and both callbacks close it. For page 2 or
     * higher, neither happens. array is forwarded to the model unchanged.
     */
    public void getNotice(String child_id, String class_id, final int page, int array) {
        if(page==1)getView().showAddLoading();
        getModel().getNotice(child_id, class_id, page, array,new ResponseListener<List<NoticeInfo>>() {
            @Override
            public void onResponse(List<NoticeInfo> data) {
                getView().showData(data);
                if(page==1)getView().dismissDialog();
            }

            @Override
            public void onFailed(ErrorStatus status) {
                // The view gets the text from status.msg before the first-page dialog is closed.
                getView().showFailure(status.msg);
                if(page==1)getView().dismissDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * This is the same request as getNotice. Only the success path differs, sending the page to
     * showData2.
     */
    public void getNotice2(String child_id, String class_id, final int page, int array) {
        if(page==1)getView().showAddLoading();
        getModel().getNotice(child_id, class_id, page, array,new ResponseListener<List<NoticeInfo>>() {
            @Override
            public void onResponse(List<NoticeInfo> data) {
                getView().showData2(data);
                if(page==1)getView().dismissDialog();
            }

            @Override
            public void onFailed(ErrorStatus status) {
                getView().showFailure(status.msg);
                if(page==1)getView().dismissDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
