/*
 * Loads paged system messages through SystemInfoModel and hands each page to SystemInfoActivity. A
 * loading dialog appears only for the first page.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.SystemInfoModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SystemInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.SystemInfoActivity;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class SystemInfoPresenter extends PresenterImpl<SystemInfoActivity,SystemInfoModel> {
    public SystemInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public SystemInfoModel initModel() {
        return new SystemInfoModel();
    }

    /**
     * Page 1 shows the dialog before the request, and either callback dismisses it. Page 2 and
     * higher skip both steps. child_id, class_id and array are forwarded unchanged.
     */
    public void getSystemInfo(String child_id, String class_id, final int page, int array) {
        if(page==1)getView().showAddLoading();
        getModel().getSystemInfo(child_id, class_id, page, array,new ResponseListener<List<SystemInfo>>() {
            @Override
            public void onResponse(List<SystemInfo> data) {
                getView().showData(data);
                if(page==1)getView().dismissDialog();
            }

            @Override
            public void onFailed(ErrorStatus status) {
                // The message from ErrorStatus is shown before the first-page dialog closes.
                getView().showFailure(status.msg);
                if(page==1)getView().dismissDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
