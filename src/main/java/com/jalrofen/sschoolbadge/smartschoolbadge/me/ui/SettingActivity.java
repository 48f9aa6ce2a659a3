/*
 * Settings screen that also checks for app updates. initView sets the visibility of the update
 * controls from ToolsTimer.IsDateS, builds one ExitMenuDialog shared by logout and account
 * removal, and asks SettingPresenter for version info. showVersionInfo stores that info, fills the
 * shared DownLoadBean and updates the "new" and version-status labels. A check-update tap uses the
 * stored info and bean to open UpDaterVersionDialog. If no info has arrived yet, the tap only sets
 * isClicked, so a later showVersionInfo can tell the user the installed version is current. The
 * remaining rows open other screens.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.SSApplication;
import com.jalrofen.sschoolbadge.smartschoolbadge.appupload.ui.UpDaterVersionDialog;
import com.jalrofen.sschoolbadge.smartschoolbadge.appupload.ui.bean.DownLoadBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.action.Action;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.VersionInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.PrivacyActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.UserAgreementActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter.SettingPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog.BaseDialog;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog.ExitMenuDialog;
import com.jalrofen.sschoolbadge.smartschoolbadge.push.TagAliasOperatorHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsTimer;
import com.valrerel.common.utils.AppUtil;

public class SettingActivity extends BKMVPActivity<SettingPresenter> {

    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_version_status)
    TextView tvVersionStatus;
    @BindView(R.id.v_check_update)
    View vCheckUpdate;
    /**
     * Null until showVersionInfo receives a non-null result; the check-update tap branches on it.
     */
    private VersionInfo versionInfo;
    /**
     * Set by a check-update tap made before version info arrived. It is cleared when
     * showVersionInfo answers that tap with a toast.
     */
    private boolean isClicked = false;
    private ExitMenuDialog logoutDialog;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            int what = message.what;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @Override
    public SettingPresenter initPresenter(Context context) {
        return new SettingPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("设置");
        // IsDateS decides whether the update-related views show. tvNew is hidden in the first
        // branch and left alone in the second, where showVersionInfo decides it.
        if (!ToolsTimer.IsDateS("2020-11-04 11:20:40")) {
            vCheckUpdate.setVisibility(View.GONE);
            tvNew.setVisibility(View.GONE);
            tvVersionStatus.setVisibility(View.GONE);
            tvCheck.setVisibility(View.GONE);
        } else {
            vCheckUpdate.setVisibility(View.VISIBLE);
            tvVersionStatus.setVisibility(View.VISIBLE);
            tvCheck.setVisibility(View.VISIBLE);
        }
        logoutDialog = new ExitMenuDialog(this);
        logoutDialog.setClick(new BaseDialog.OnDialogClick() {

            @Override
            public void onClick(int index) {
                // Only index 2 acts. It runs the same logout sequence whether the dialog was
                // opened for logout or for account removal.
                if (index == 2) {
                    // The phone for the alias is read before loginOut runs. ACTION_LOGOUT is sent
                    // only after the user and devices are cleared.
                    TagAliasOperatorHelper.getInstance().delAlias(SettingActivity.this, UserHelper.instance().getUser().getPhone());
                    JPushInterface.stopPush(getApplicationContext());
                    UserHelper.instance().loginOut();
                    DeviceHelper.instance().clearDevices();
                    send(Action.ACTION_LOGOUT);
                    back();
                }
            }
        });
        // Each time initView runs, a fresh version request goes to the presenter.
        checkNewVersion();

    }

    @OnClick({R.id.v_user_zhux, R.id.v_user_xy, R.id.v_about_us, R.id.v_userinfo, R.id.v_reset_pwd, R.id.ll_logout, R.id.v_feedback,R.id.v_check_update,R.id.v_user_push, R.id.v_ysq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_logout:
                // The dialog is shown first and then given the title and content for the chosen
                // action.
                logoutDialog.show();
                logoutDialog.setTitle("退出登录");
                logoutDialog.setContent("退出后不会删除任何历史数据，下次登录依然可以使用本账号。");
                break;
            case R.id.v_about_us:
                openActivity(AboutUsActivity.class);
                break;
            case R.id.v_userinfo:
                openActivity(UserInfoActivity.class);
                break;
            case R.id.v_reset_pwd:
                openActivity(ResetPwdActivity.class);
                break;
            case R.id.v_feedback:
                openActivity(FeedbackActivity.class);
                break;
            case R.id.v_check_update:
                if(versionInfo != null) {
                    if (bean == null) {
                        toast("版本返回数据异常");
                    } else {
                        // Example: edition "1.2.3" becomes "123" and parses to 123. A non-numeric
                        // part makes parseInt throw; the exception is caught and newVer and Ver
                        // keep their previous values.
                        String newver = versionInfo.getEdition().replace(".", "");
                        String Ver = AppUtil.getVersionName(SettingActivity.this).replace(".", "");
                        ToolsLog.LogD("更新", versionInfo.getEdition() + "================" + newver + "================" + Ver);
                        try {
                            newVer = Integer.parseInt(newver);
                            this.Ver = Integer.parseInt(Ver);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The update dialog opens only when compareVersion of the server edition
                        // against the installed version name is positive; otherwise the tap does
                        // nothing more.
                        if (AppUtil.compareVersion(versionInfo.getEdition(), AppUtil.getVersionName(SettingActivity.this)) > 0) {
                            UpDaterVersionDialog.show(SettingActivity.this, bean);
                        }
                    }
                }else {
                    isClicked = true;
                }
                break;
            case R.id.v_user_push:
                openActivity(PushMsgActivity.class);
                break;
            case R.id.v_ysq:
                openActivity(PrivacyActivity.class);
                break;
            case R.id.v_user_zhux:
                logoutDialog.show();
                logoutDialog.setTitle("注销账号");
                logoutDialog.setContent("是否注销账号");
                break;
            case R.id.v_user_xy:
                Bundle mBundle2 = new Bundle();
                // The value 2 is passed to UserAgreementActivity as the Serializable extra "Type".
                mBundle2.putSerializable("Type", 2);
                openActivity(UserAgreementActivity.class, mBundle2);
                break;
        }
    }

    /**
     * Dismisses the dialog and drops the reference only when it is showing; a hidden dialog keeps
     * its reference.
     */
    private void releaseDialog() {
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseDialog();
        if (mHandler != null) {
            // Removes any pending messages and callbacks posted to mHandler, so none of them run
            // after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void checkNewVersion() {
        getPresenter().getVersionInfo();
    }

    int newVer = 0;
    int Ver = 0;
    /**
     * Shared between showVersionInfo, which fills it, and the check-update tap, which passes it to
     * UpDaterVersionDialog.
     */
    DownLoadBean bean = new DownLoadBean();

    public void showVersionInfo(VersionInfo info) {
        if (info != null) {
            this.versionInfo = info;
            bean.title = info.getEdition();
            bean.content = "是否更新当前最新版本";
            // The download url is the app's HTTP base URL, then "/", then the edition name. md5
            // and versionCode are left as empty strings.
            bean.url = SSApplication.getInstance().getBuildConfig().getHttpBaseUrl() + "/" + info.getEditionName();
            bean.md5 = "";
            bean.versionCode = "";
            String newver = info.getEdition().replace(".","");
            String Ver = AppUtil.getVersionName(SettingActivity.this).replace(".","");
            ToolsLog.LogD("更新",info.getEdition()+"================"+newver+"================"+Ver);
            try {
                newVer = Integer.parseInt(newver);
                this.Ver = Integer.parseInt(Ver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ToolsLog.LogD("更新",newVer+"===="+this.Ver);
            // A positive comparison hides the status label and, when IsDateS is true, also shows
            // the "new" label.
            if(AppUtil.compareVersion(info.getEdition(), AppUtil.getVersionName(SettingActivity.this)) > 0){
                if (!ToolsTimer.IsDateS("2020-11-04 01:20:40")) {
                    tvVersionStatus.setVisibility(View.GONE);
                } else {
                    tvNew.setVisibility(View.VISIBLE);
                    tvVersionStatus.setVisibility(View.GONE);
                }
            }else {
                // Otherwise IsDateS decides whether the status label shows. A pending check-update
                // tap is answered with the newversionyet string.
                if (!ToolsTimer.IsDateS("2020-11-04 01:20:40")) {
                    tvNew.setVisibility(View.GONE);
                    tvVersionStatus.setVisibility(View.GONE);
                } else {
                    tvVersionStatus.setVisibility(View.VISIBLE);
                }
                if(isClicked){
                    isClicked = false;
                    toast(getResources().getString(R.string.newversionyet));
                }
            }
            // Only the non-null branch reaches this return; a null info leaves all state and
            // labels untouched.
            return;
        }
    }

    public void showMsg(String msg) {
        toast(msg);
        dismissProgressDialog();
    }
}
