/*
 * Fills two text views in initView with fixed data: the app name from resources and the installed
 * version name under a 关于我们 title.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.valrerel.common.mvp.PresenterImpl;
import com.valrerel.common.utils.AppUtil;

/**
 * 关于我们: the app's name and installed version (opened from the settings screen).
 */
public class AboutUsActivity extends BKMVPActivity {

    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }

    @Override
    public PresenterImpl initPresenter(Context context) {
        // No presenter is created because this screen sends no requests and has no model.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("关于我们");
        tvAppName.setText(R.string.app_name);
        // The version name is read from the installed package each time the screen opens.
        tvVersion.setText("当前版本：V" + AppUtil.getVersionName(this));
    }
}
