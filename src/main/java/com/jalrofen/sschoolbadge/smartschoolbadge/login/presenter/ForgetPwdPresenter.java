/*
 * Drives the password-reset screen: it checks the phone number, asks the model for an SMS code or
 * a password reset, and turns each reply into a call on the view. A success shows the matching
 * result on the view, and a failure shows the error message text as a toast.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.login.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.login.model.ForgetPwdModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.ui.ForgetPwdActivity;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;
import com.valrerel.common.utils.StringUtils;

public class ForgetPwdPresenter extends PresenterImpl<ForgetPwdActivity, ForgetPwdModel> {

    public ForgetPwdPresenter(Context context) {
        super(context);
    }

    @Override
    public ForgetPwdModel initModel() {
        return new ForgetPwdModel();
    }

    /**
     * An invalid phone stops here with a toast and no request; unlike resetPwd, no loading dialog
     * is shown for the code request.
     */
    public void getSmsCode(String phone) {
        if (!StringUtils.isMobileNum(phone)){
            getView().toastMsg("请输入正确的手机号");
            return;
        }

        getModel().getSmsCode(phone, new BaseResponseListener<String>() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                getView().showCodeSuccessResult();
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().toastMsg(errorStatus.msg);
            }
        });
    }
    public void resetPwd(String code, String phone, String pwd) {
        if (!StringUtils.isMobileNum(phone)){
            getView().toastMsg("请输入正确的手机号");
            return;
        }
        // Only the phone is validated; the code and the new password go to the model as given, and
        // the loading dialog is shown before the request starts.
        getView().showLoadingDialog();

        getModel().resetPwd(code, phone, pwd, new BaseResponseListener<String>() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                getView().showRegisterResult();
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().toastMsg(errorStatus.msg);
            }
        });
    }


}
