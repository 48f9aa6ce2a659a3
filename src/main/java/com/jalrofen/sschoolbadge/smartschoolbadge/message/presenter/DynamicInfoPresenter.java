/*
 * Drives the dynamic-info screen: it loads a user's DynamicInfo list and answers friend requests
 * identified by sendmsg_id, all through DynamicInfoModel. getDynamicInfo and agreeToAdd open a
 * loading dialog before calling the model and close it in both the success and failure callbacks.
 * rejectToAdd runs without a dialog and reports only success to the view.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.DynamicInfoModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.DynamicInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.DynamicInfoActivity;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class DynamicInfoPresenter extends PresenterImpl<DynamicInfoActivity, DynamicInfoModel> {
    public DynamicInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public DynamicInfoModel initModel() {
        return new DynamicInfoModel();
    }

    /**
     * The list is handed to showData as received. On failure, the server's message is shown
     * through showFailure before the dialog closes.
     */
    public void getDynamicInfo(String user_id) {
        getView().showAddLoading();
        getModel().getDynamicInfo(user_id, new BaseResponseListener<List<DynamicInfo>>() {
            @Override
            public void onResponse(List<DynamicInfo> info) {
                super.onResponse(info);
                getView().showData(info);
                getView().dismissDialog();
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                getView().showFailure(status.msg);
                getView().dismissDialog();
            }
        });
    }


    public void agreeToAdd(String sendmsg_id) {
        getView().showAddLoading();
        // The String body is not read. Any successful response triggers showAgreeSuccess and then
        // closes the dialog.
        getModel().agreeToAdd(sendmsg_id, new BaseResponseListener<String>() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                getView().showAgreeSuccess();
                getView().dismissDialog();
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                getView().showFailure(status.msg);
                getView().dismissDialog();
            }
        });
    }

    /**
     * 拒绝加好友
     */
    public void rejectToAdd(String sendmsg_id) {
        // No loading dialog is opened, so none is dismissed. A failure reaches only the base
        // listener, and the view gets no message.
        getModel().rejectToAdd(sendmsg_id, new BaseResponseListener<String>() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                getView().showRejectSuccess();
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
            }
        });
    }
}
