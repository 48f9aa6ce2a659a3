/*
 * Runs the login screen. It restores the saved phone and, if enabled, the password, and offers the
 * three most recent phones as suggestions. The login button is enabled only when the phone is
 * non-empty, the password has at least 4 characters and the consent checkbox is checked. Login
 * clears the previous phone's push alias, records the phone and calls the presenter. After a
 * successful result, a Handler loop makes sure 18 local rows exist for the saved phone before
 * opening HomeActivity. Error code 2001 opens a dialog that unlocks the account by SMS code in two
 * presses.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.login.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.action.Action;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.listener.AfterTextWatcher;
import com.jalrofen.sschoolbadge.smartschoolbadge.db.DataBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.db.MyDataBase;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.PrivacyActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.model.bean.MdlUser;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.presenter.LoginPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.push.TagAliasOperatorHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.MySharedPreferencesUtil;
import com.valrerel.common.cache.SharePerferenceHelper;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.utils.StatusBarUtil;

public class LoginActivity extends BKMVPActivity<LoginPresenter> {

    /**
     * The three stored recent phones in slot order 1, 2, 3; feeds the dropdown adapter and is
     * passed to phones() on each login.
     */
    String[] phoneArr;
    @BindView(R.id.v_status_bar)
    View vStatusBar;
    @BindView(R.id.et_phone)
    AutoCompleteTextView etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cb_password)
    CheckBox cbPassword;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    @BindView(R.id.tv_f_pwd)
    CheckBox tv_f_pwd;
    @BindView(R.id.yc_check)
    CheckBox ycCheck;
    @BindView(R.id.cb_ys_look)
    TextView cbYsLook;
    /**
     * Reused by quitDialog while it is non-null; dismisDialog sets it back to null, so the next
     * quitDialog builds a new Dialog.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        vStatusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(this);

        // Appending "" makes each entry a String even when a stored value is null, which then
        // appears as the text "null".
        phoneArr = new String[]{MySharedPreferencesUtil.getPhone1(this) + "",
                MySharedPreferencesUtil.getPhone2(this) + "",
                MySharedPreferencesUtil.getPhone3(this) + ""};
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.layout_dropdown, phoneArr);
        etPhone.setAdapter(adapter);
        // Suggestions appear only after two characters have been typed.
        etPhone.setThreshold(2);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The consent checkbox must be restored before the button rule below runs, because that
        // rule reads ycCheck.
        if (SharedPreferencesManager.getBoolean("uxer_tax_ysqx")) {
            ycCheck.setChecked(true);
        } else {
            ycCheck.setChecked(false);
        }
        if (TextUtils.isEmpty(getViewText(etPassword)) || getViewText(etPassword).length() < 4 || !ycCheck.isChecked() || TextUtils.isEmpty(getViewText(etPhone)))
            tvLogin.setEnabled(false);
        else tvLogin.setEnabled(true);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resets the stored "uxer_xy" flag each time the activity comes back from the stopped
        // state.
        SharedPreferencesManager.putBoolean("uxer_xy", false);

    }

    @Override
    public LoginPresenter initPresenter(Context context) {
        return new LoginPresenter(context);
    }

    @Override
    protected void initView() {
        hiddenTitleBar();
        // Both fields share one watcher, so an edit to either one re-evaluates the login-button
        // rule.
        etPhone.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
        // Keeping the password is on until the user turns it off.
        SharedPreferencesManager.putBooleanPsw("AutoPswd", SharedPreferencesManager.getBooleanPsw("AutoPswd", true));
        // The watchers are already attached, so the setText calls below also update the login
        // button. When AutoPswd is off, only the phone is restored.
        if (SharedPreferencesManager.getBooleanPsw("AutoPswd")) {
            tv_f_pwd.setChecked(true);
            etPhone.setText(SharedPreferencesManager.getString("phone"));
            etPassword.setText(SharedPreferencesManager.getString("passwd"));
        } else {
            tv_f_pwd.setChecked(false);
            etPhone.setText(SharedPreferencesManager.getString("phone"));
            etPassword.setText("");
        }

    }

    /**
     * 新号码时更新最近使用的三个手机号
     *
     * @param phone
     */
    public static void phones(Context context, String[] phoneArr, String phone) {
        // A phone already in any slot leaves the list unchanged. For a new phone D with slots {A,
        // B, C}, the result is slot1 = D, slot2 = A, slot3 = B, and C is dropped. Only the stored
        // values change; the passed array is not modified.
        if (phone.equals(phoneArr[0]) || phone.equals(phoneArr[1]) || phone.equals(phoneArr[2]))
            return;
        MySharedPreferencesUtil.setPhone3(phoneArr[1], context);
        MySharedPreferencesUtil.setPhone2(phoneArr[0], context);
        MySharedPreferencesUtil.setPhone1(phone, context);
    }

    @Override
    protected void initListener() {
        super.initListener();
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //如果选中，显示密码
                if (isChecked) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor to the end after the text switches between masked and visible.
                etPassword.setSelection(getViewText(etPassword).length());
            }
        });
    }

    public void toastMsg(String msg) {
        toast(msg);
        dismissProgressDialog();
    }

    public void toastMsg(ErrorStatus errorStatus) {
        toast(errorStatus.msg);
        dismissProgressDialog();
        // Error code 2001 means the account is locked after too many wrong passwords. The dialog
        // first requests an SMS code.
        if (errorStatus.code == 2001) {
            quitDialog("由于您输错密码超过5次，您的账号已经被锁定，需手机验证解锁", "获取验证码", "取消");
        }
    }

    public void showLoadingDialog() {
        showCustomLoading("正在登录");
    }

    public void showCodeSuccessResult() {

    }

    public void showRegisterResult(MdlUser user) {
        // Stores the entered password and the returned user id before posting the local-data
        // check. Removing a pending message 0 first keeps only one check queued.
        SharePerferenceHelper.createSharePerference("childs").putString("pwd", etPassword.getText().toString());
        ToolsSharedPrefer.setSharedPreferencesAll("userid_wechat", user.getId() + "");
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessage(0);
    }

    public void showRollResult() {
        // Closes the unlock dialog and the progress indicator after verification succeeds.
        // toastMsgRoll does the same on failure but shows the server message.
        dismisDialog();
        dismissProgressDialog();
        toast("验证成功");
    }

    public void toastMsgRoll(ErrorStatus errorStatus) {
        dismisDialog();
        dismissProgressDialog();
        toast(errorStatus.msg);
    }

    @OnClick({R.id.iv_back, R.id.cb_ys_look, R.id.yc_check, R.id.tv_forget_pwd, R.id.tv_login, R.id.tv_f_pwd, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.cb_ys_look:
                openActivity(PrivacyActivity.class);
                break;
            case R.id.yc_check:
                // Same enable rule as in onStart and the text watcher. Here the new checked state
                // is also persisted, so onStart restores it next time.
                if (TextUtils.isEmpty(getViewText(etPassword)) || getViewText(etPassword).length() < 4 || !ycCheck.isChecked() || TextUtils.isEmpty(getViewText(etPhone)))
                    tvLogin.setEnabled(false);
                else tvLogin.setEnabled(true);
                SharedPreferencesManager.putBoolean("uxer_tax_ysqx", ycCheck.isChecked());
                break;
            case R.id.tv_f_pwd:
                if (tv_f_pwd.isChecked()) {
                    // Saves the remember-password choice that initView reads on the next launch.
                    SharedPreferencesManager.putBooleanPsw("AutoPswd", true);
                } else {
                    SharedPreferencesManager.putBooleanPsw("AutoPswd", false);
                }
                break;
            case R.id.tv_forget_pwd:
                openActivity(ForgetPwdActivity.class);
                break;
            case R.id.tv_login:

                // Only runs when a previous phone is saved, so the alias removed belongs to that
                // phone and not to the one just typed.
                if (!TextUtils.isEmpty(SharedPreferencesManager.getString("phone"))) {
                    //删除推送别名
                    TagAliasOperatorHelper.getInstance().delAlias(this, SharedPreferencesManager.getString("phone"));
                    // 停止极光推送服务
                    JPushInterface.stopPush(this.getApplicationContext());
                }
                // Records the typed phone before the request is sent, whether or not the login
                // later succeeds.
                phones(this, phoneArr, etPhone.getText().toString());
                getPresenter().login(getViewText(etPhone), getViewText(etPassword));
                break;
            case R.id.tv_register:
                // Opens registration and then calls back().
                openActivity(RegisterActivity.class);
                back();
                break;
        }
    }

    /**
     * 1 means the next press of the yes button requests an SMS code. 2 means the next press
     * submits the code. quitDialog resets it to 1.
     */
    private int tped = 1;//登陆手机验证

    private void quitDialog(String tip, String yes, String no) {
        tped = 1;
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.dialog);
        }
        // A new view is inflated on every call and replaces the dialog content, so buttons and
        // code field start fresh even when the Dialog is reused.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.view_dialog_yes_or_not, null);
        TextView message = (TextView) dialogView.findViewById(R.id.view_dialog_content);
        final Button button = dialogView.findViewById(R.id.view_dialog_yes);
        final EditText edcode = dialogView.findViewById(R.id.view_dialog_code);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tped == 1) {
                    // The first press sends the code request and reveals the code field. Later
                    // presses call Rellogin with the phone and the typed code.
                    getPresenter().getSmsCode(getViewText(etPhone));
                    tped = 2;
                    button.setText("确定");
                    edcode.setVisibility(View.VISIBLE);
                } else {
                    getPresenter().Rellogin(getViewText(etPhone), edcode.getText().toString());
                }
            }
        });
        Button button1 = dialogView.findViewById(R.id.view_dialog_no);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismisDialog();
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }

    private void dismisDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
        }
    }


    public void initDatsa() {//初始数据
        // Inserts 18 rows for the saved phone. For i = 0..7 the fourth DataBean argument is 0, and
        // for i = 8..17 it is 1. The handler checks for exactly this count.
        String phone = SharedPreferencesManager.getString("phone");
        for (int i = 0; i < 18; i++) {
            switch (i) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    MyDataBase.getInstance(LoginActivity.this).InsertCarAF(new DataBean(phone, i, i, 0, 0));
                    break;
                default:
                    MyDataBase.getInstance(LoginActivity.this).InsertCarAF(new DataBean(phone, i, i, 1, 0));

            }
        }
    }

    private AfterTextWatcher textWatcher = new AfterTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            // The button is enabled only if the password has at least 4 characters, the consent
            // box is checked and the phone is non-empty. For example, a 3-character password keeps
            // it disabled.
            if (TextUtils.isEmpty(getViewText(etPassword)) || getViewText(etPassword).length() < 4 || !ycCheck.isChecked() || TextUtils.isEmpty(getViewText(etPhone))) {
                tvLogin.setEnabled(false);
            } else tvLogin.setEnabled(true);

        }


    };

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 starts a check that repeats until the saved phone has exactly 18 rows.
            // With any other count, for example 17, all rows for that phone are deleted, initDatsa
            // inserts 18, and the check runs again 100 ms later.
            if (msg.what == 0) {
                // 本地数据齐全（18项）才进入主页，否则重建后再检查
                if (MyDataBase.getInstance(LoginActivity.this).QueryListAF(SharedPreferencesManager.getString("phone")).size() == 18) {
                    dismissProgressDialog();
                    //进入主页
                    openActivity(HomeActivity.class);
                    // Success is broadcast only after local data is complete and HomeActivity has
                    // been opened.
                    send(Action.ACTION_LOGIN_SUCCESS);
                    back();
                } else {
                    MyDataBase.getInstance(LoginActivity.this).DeletInfoAF(SharedPreferencesManager.getString("phone"), new MyDataBase.InotifyDBhasChange() {
                        @Override
                        public void onChange(Object... result) {
                            initDatsa();//初始化，
                            //重新验证
                            mHandler.removeMessages(0);
                            // Removing message 0 first ensures that only one delayed re-check is
                            // pending.
                            mHandler.sendEmptyMessageDelayed(0, 100);
                        }

                        @Override
                        public void err(int... code) {
                            toast(code + "异常code= 请重新登录");
                        }
                    });
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops any pending delayed re-check, so it cannot open HomeActivity or touch the
            // database after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
