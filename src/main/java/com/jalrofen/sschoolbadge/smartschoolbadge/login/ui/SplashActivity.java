/*
 * Shows the splash screen without a title bar and starts two presenter tasks at the same moment:
 * the wait and the auto-login. Either task can call goGuideActivity or goHomeActivity. Both calls
 * go through route(), which lets only the first one open the next screen and finish this one, so
 * the screen is never opened twice.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.login.ui;

import android.content.Context;
import android.os.Bundle;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.presenter.SplashPresenter;

/**
 * 启动页：等待片刻并用保存的账号自动登录，然后进入主页或登录页。等待和自动登录都可能回调，
 * 只有先到的那次跳转生效。
 */
public class SplashActivity extends BKMVPActivity<SplashPresenter> {

    /** Set by the first route taken; later callbacks are ignored. */
    private boolean mRouted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    public SplashPresenter initPresenter(Context context) {
        return new SplashPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        hiddenTitleBar();
    }

    @Override
    protected void initData() {
        super.initData();
        // Both tasks start back to back and neither waits for the other. The order in which they
        // finish decides which route wins.
        getPresenter().waitSpalish();
        getPresenter().autoLogin();
    }

    /** 没有可用的登录信息：进入登录页。 */
    public void goGuideActivity() {
        route(LoginActivity.class);
    }

    /** 已登录：进入主页。 */
    public void goHomeActivity() {
        route(HomeActivity.class);
    }

    private void route(Class<?> cls) {
        // Once a route has been taken, or the activity is already finishing, any later callback
        // does nothing.
        if (mRouted || isFinishing()) {
            return;
        }
        // The flag is set before openActivity, so a callback arriving during that call is already
        // blocked.
        mRouted = true;
        openActivity(cls);
        finish();
    }
}
