/*
 * Drives the login screen through three requests, each validating the phone first and stopping
 * with a toast when it fails. Login and Rellogin show a loading dialog and use the isPhone check,
 * while the SMS code request uses isMobileNum and shows no dialog. Replies from the model become
 * calls on the view.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.login.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.login.model.LoginModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.model.bean.MdlUser;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.ui.LoginActivity;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;
import com.valrerel.common.utils.StringUtils;

public class LoginPresenter extends PresenterImpl<LoginActivity, LoginModel> {

    public LoginPresenter(Context context) {
        super(context);
    }

    @Override
    public LoginModel initModel() {
        return new LoginModel();
    }

    public void login(String phone,String pwd) {
        if (!StringUtils.isPhone(phone)){
            getView().toastMsg("请输入正确的手机号");
            return;
        }
        getView().showLoadingDialog();
        // The logged-in user is passed to the view on success; on failure the whole ErrorStatus
        // goes to toastMsg, not just its message text as in getSmsCode.
        getModel().login(phone, pwd, new BaseResponseListener<MdlUser>() {
            @Override
            public void onResponse(MdlUser mdlUser) {
                super.onResponse(mdlUser);
                getView().showRegisterResult(mdlUser);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().toastMsg(errorStatus);
            }
        });
    }

    public void Rellogin(String phone,String pwd) {
        if (!StringUtils.isPhone(phone)){
            getView().toastMsg("请输入正确的手机号");
            return;
        }
        getView().showLoadingDialog();
        // Same flow as login but against the model's Rellogin; success calls showRollResult
        // without the returned user, and failures go to toastMsgRoll.
        getModel().Rellogin(phone, pwd, new BaseResponseListener<MdlUser>() {
            @Override
            public void onResponse(MdlUser mdlUser) {
                super.onResponse(mdlUser);
                getView().showRollResult();
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().toastMsgRoll(errorStatus);
            }
        });
    }

    public void getSmsCode(String phone) {
        if (!StringUtils.isMobileNum(phone)){
            getView().toastMsg("请输入正确的手机号");
            return;
        }

        // Success only tells the view that the code was sent; the String result is not used.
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


}
