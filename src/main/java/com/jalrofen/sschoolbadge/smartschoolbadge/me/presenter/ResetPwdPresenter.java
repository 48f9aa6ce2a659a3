package com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.ResetPwdModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.ResetPwdActivity;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

/**
 * Presenter for changing the logged-in user's password (the screen has checked the old one).
 */
public class ResetPwdPresenter extends PresenterImpl<ResetPwdActivity, ResetPwdModel> {

    public ResetPwdPresenter(Context context) {
        super(context);
    }

    @Override
    public ResetPwdModel initModel() {
        return new ResetPwdModel();
    }

    /**
     * Shows loading; success goes to showResetResult, failure text to toastMsg, both closing it.
     */
    public void resetPwd(String userId, String password) {
        // This presenter never dismisses the loading itself, so showResetResult and toastMsg have
        // to close it.
        getView().showLoadingDialog();
        getModel().resetPwd(userId, password, new BaseResponseListener<String>() {
            @Override
            public void onResponse(String info) {
                // The server's reply text is not passed on; a success alone triggers
                // showResetResult.
                super.onResponse(info);
                getView().showResetResult();
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                getView().toastMsg(status.msg);
            }
        });
    }
}
