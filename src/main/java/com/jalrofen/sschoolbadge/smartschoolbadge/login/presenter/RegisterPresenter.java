/*
 * Drives the registration screen: one method requests an SMS verification code and the other
 * submits the new account, each after checking the phone with isMobileNum. Replies become view
 * calls, either a success result or a toast with the error text.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.login.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.login.model.RegisterModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.ui.RegisterActivity;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;
import com.valrerel.common.utils.StringUtils;

public class RegisterPresenter extends PresenterImpl<RegisterActivity, RegisterModel> {

    public RegisterPresenter(Context context) {
        super(context);
    }

    @Override
    public RegisterModel initModel() {
        return new RegisterModel();
    }

    public void getSmsCode(String phone) {
        if (!StringUtils.isMobileNum(phone)){
            getView().toastMsg("请输入正确的手机号");
            return;
        }

        // Requests the code without a loading dialog; success tells the view the code was sent.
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
    /**
     * Only the phone is checked here; name, password and code are forwarded to the model unchanged
     * after the loading dialog appears.
     */
    public void register(String name, String pwd, String phone, String code) {
        if (!StringUtils.isMobileNum(phone)){
            getView().toastMsg("请输入正确的手机号");
            return;
        }
        getView().showLoadingDialog();

        getModel().register(name, pwd, phone, code, new BaseResponseListener<String>() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                // The String result of the register call is not passed on; showRegisterResult
                // takes no argument.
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
