/*
 * Shows a fixed privacy policy page: the layout holds the text, and initView only sets the title.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import android.content.Context;
import android.os.Bundle;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.valrerel.common.mvp.PresenterImpl;

/**
 * 隐私政策：只读页面，文字在布局中（登录页和设置页打开）。
 */
public class PrivacyActivity extends BKMVPActivity<PresenterImpl> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
    }

    @Override
    public PresenterImpl initPresenter(Context context) {
        // The page makes no requests, so no presenter is created.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("隐私政策");
    }
}
