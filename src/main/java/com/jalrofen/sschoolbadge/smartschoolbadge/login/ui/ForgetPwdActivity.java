/*
 * Lets the user reset a forgotten password with an SMS code. The get-code button passes the typed
 * phone to the presenter. The reset button checks the input on the device and then passes code,
 * phone and new password to the presenter. The presenter reports back through
 * showCodeSuccessResult, which starts the shared countdown, and through showRegisterResult, which
 * closes the dialog and leaves the screen. The phone field itself is never checked here; it is
 * sent as typed.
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
import com.jalrofen.sschoolbadge.smartschoolbadge.login.presenter.ForgetPwdPresenter;

/**
 * 忘记密码：用手机短信验证码设置新密码，成功后回到登录页。
 */
public class ForgetPwdActivity extends BKMVPActivity<ForgetPwdPresenter> {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;

    /**
     * The screen owns one countdown; onDestroy cancels it so that no tick writes to the button
     * after the screen is gone.
     */
    private final SmsCodeCountdown mCodeCountdown = new SmsCodeCountdown();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
    }

    @Override
    public ForgetPwdPresenter initPresenter(Context context) {
        return new ForgetPwdPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("忘记密码");
    }

    @OnClick({R.id.tv_get_code, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                getPresenter().getSmsCode(getViewText(etPhone));
                break;
            case R.id.tv_reset:
                // The checks run in order: empty code, then password length, then match. The first
                // one that fails shows a toast and returns, so the presenter is called only when
                // all three pass.
                if (TextUtils.isEmpty(getViewText(etCode))) {
                    toast("请输入验证码");
                    return;
                }
                // The length check comes before the match check, so two identical five-character
                // passwords such as "abc12" are still rejected as too short.
                if (getViewText(etPassword).length() < 6) {
                    toast("密码至少6位");
                    return;
                }
                if (!TextUtils.equals(getViewText(etPassword), getViewText(etPasswordAgain))) {
                    toast("两次输入的密码不一致");
                    return;
                }
                // The presenter expects the arguments in this order: code, phone, new password.
                getPresenter().resetPwd(getViewText(etCode), getViewText(etPhone), getViewText(etPassword));
                break;
        }
    }

    public void showLoadingDialog() {
        showCustomLoading("正在提交");
    }

    /** 验证码已发送：60秒内不能再次获取。 */
    public void showCodeSuccessResult() {
        toast("验证码已发送");
        mCodeCountdown.start(tvGetCode);
    }

    /** 密码已重置：回到仍在下面的登录页。 */
    public void showRegisterResult() {
        // The loading dialog must be dismissed before back() closes the screen; otherwise it would
        // be left showing.
        dismissProgressDialog();
        toast("密码重置成功，请重新登录");
        back();
    }

    @Override
    protected void onDestroy() {
        mCodeCountdown.cancel();
        super.onDestroy();
    }
}
