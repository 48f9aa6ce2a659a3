/*
 * Lets a new user register with a phone number, an SMS code, a user name and a password. The
 * get-code button asks the presenter for a code. The register button checks the fields locally and
 * then hands them to the presenter, which calls showCodeSuccessResult or showRegisterResult.
 * Because the login screen is no longer open behind this one, back() is overridden to reopen it.
 * The title bar's back icon, the system back key and a successful registration all leave through
 * that same path.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.presenter.RegisterPresenter;

/**
 * 注册：手机号、短信验证码、用户名和密码。登录页打开本页时已关闭自己，所以注册成功或返回时
 * 重新打开登录页。
 */
public class RegisterActivity extends BKMVPActivity<RegisterPresenter> {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;

    private final SmsCodeCountdown mCodeCountdown = new SmsCodeCountdown();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    public RegisterPresenter initPresenter(Context context) {
        return new RegisterPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("注册");
        // The left icon is routed to back() explicitly so that it reopens the login screen rather
        // than just finishing.
        mTitleBar.setLeftIconOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @OnClick({R.id.tv_get_code, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                getPresenter().getSmsCode(getViewText(etPhone));
                break;
            case R.id.tv_register:
                // The order of checks is code, user name, password length (at least 6), then
                // password match. The first failure shows a toast and returns, so a bad form never
                // reaches the presenter.
                if (TextUtils.isEmpty(getViewText(etCode))) {
                    toast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(getViewText(etName))) {
                    toast("请输入用户名");
                    return;
                }
                if (getViewText(etPassword).length() < 6) {
                    toast("密码至少6位");
                    return;
                }
                if (!TextUtils.equals(getViewText(etPassword), getViewText(etPasswordAgain))) {
                    toast("两次输入的密码不一致");
                    return;
                }
                // Arguments are passed in the order name, password, phone, code, the same order
                // RegisterModel.register puts them into the request body.
                getPresenter().register(getViewText(etName), getViewText(etPassword),
                        getViewText(etPhone), getViewText(etCode));
                break;
        }
    }

    public void showLoadingDialog() {
        showCustomLoading("正在注册");
    }

    /** 验证码已发送：60秒内不能再次获取。 */
    public void showCodeSuccessResult() {
        toast("验证码已发送");
        mCodeCountdown.start(tvGetCode);
    }

    public void showRegisterResult() {
        // The dialog is dismissed before back() finishes the screen so it does not outlive it.
        dismissProgressDialog();
        toast("注册成功，请登录");
        back();
    }

    /** 回到登录页（登录页打开注册页时已关闭）。 */
    @Override
    public void back() {
        // Opens the login screen first and only then finishes this one.
        openActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Overridden so that the system back key also goes through back() instead of only
        // finishing.
        back();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown before super.onDestroy so its callbacks stop touching the
        // destroyed views.
        mCodeCountdown.cancel();
        super.onDestroy();
    }
}
