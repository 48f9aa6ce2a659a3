/*
 * Lets a signed-in user change their password. Three input fields share one text watcher, which
 * enables the complete button only when every field holds at least four characters. Tapping the
 * button runs local checks against the stored password and the confirmation field. Only if both
 * pass does it hand the user id and new password to ResetPwdPresenter. The presenter side reports
 * back through showLoadingDialog, toastMsg and showResetResult; showResetResult sends the user to
 * LoginActivity and closes this screen.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.listener.AfterTextWatcher;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.ui.LoginActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter.ResetPwdPresenter;
import com.valrerel.common.cache.SharePerferenceHelper;
import com.valrerel.common.utils.ToastUtils;

public class ResetPwdActivity extends BKMVPActivity<ResetPwdPresenter>{

    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.tv_complete)
    TextView tvComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        // Binding must follow setContentView, because the view lookup needs the inflated layout
        // and fails on any missing id.
        ButterKnife.bind(this);
    }

    @Override
    public ResetPwdPresenter initPresenter(Context context) {
        return new ResetPwdPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("重置密码");
        // All three fields share one watcher, so an edit in any field re-evaluates all three.
        etOldPwd.addTextChangedListener(textWatcher);
        etNewPwd.addTextChangedListener(textWatcher);
        etConfirmPwd.addTextChangedListener(textWatcher);
    }

    private AfterTextWatcher textWatcher = new AfterTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            // Example: old "1234", new "abc" and confirm "abcd" leave the button disabled, because
            // the new password has only 3 characters.
            if (TextUtils.isEmpty(getViewText(etOldPwd)) || getViewText(etOldPwd).length()<4
            ||TextUtils.isEmpty(getViewText(etNewPwd)) || getViewText(etNewPwd).length()<4
            ||TextUtils.isEmpty(getViewText(etConfirmPwd)) || getViewText(etConfirmPwd).length()<4){
                tvComplete.setEnabled(false);
            }else {
                tvComplete.setEnabled(true);
            }
        }
    };

    /**
     * Also closes any progress dialog, so a message reported here ends the loading state as well.
     */
    public void toastMsg(String message) {
        toast(message);
        dismissProgressDialog();
    }

    public void showLoadingDialog() {
        showCustomLoading("正在加载");
    }

    public void showResetResult() {
        dismissProgressDialog();
        toastMsg("修改成功");
        openActivity(LoginActivity.class);
        back();
    }

    @OnClick(R.id.tv_complete)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:{
                // Checks run in this order and stop at the first failure, each with its own toast.
                if (TextUtils.isEmpty(etOldPwd.getText().toString())) {
                    ToastUtils.showToast(this, "请输入旧密码");
                } else if (TextUtils.isEmpty(etNewPwd.getText().toString())) {
                    ToastUtils.showToast(this, "请输入新密码");
                } else if (TextUtils.isEmpty(etConfirmPwd.getText().toString())) {
                    ToastUtils.showToast(this, "请再次输入新密码");
                } else {
                    //本地判断
                    SharePerferenceHelper spHelper = SharePerferenceHelper.createSharePerference("childs");
                    // The old password is compared with the value under "pwd" in the "childs"
                    // preference store. If nothing is stored, the default is an empty string,
                    // which a non-empty entry never matches.
                    String pwd = spHelper.getString("pwd", "");
                    if (!TextUtils.equals(etOldPwd.getText().toString(), pwd)) {
                        ToastUtils.showToast(this, "旧密码输入不对");
                    } else if (!TextUtils.equals(etNewPwd.getText().toString(), etConfirmPwd.getText().toString())) {
                        ToastUtils.showToast(this, "两次输入密码不一致");
                    } else {
                        // The confirm field is sent, which at this point equals the new field. The
                        // user id becomes a string through concatenation with "".
                        getPresenter().resetPwd(UserHelper.instance().getUser().getId() + "", etConfirmPwd.getText().toString());
                    }
                }
                break;
            }
        }
    }
}
