/*
 * Phone-settings menu with no presenter: each of three entries opens its own screen, for family
 * numbers, the whitelist or do-not-disturb.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.valrerel.common.mvp.PresenterImpl;

public class SchoolKaActivity extends BKMVPActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_ka);
    }

    @Override
    public PresenterImpl initPresenter(Context context) {
        // Returns null, so this screen has no presenter; nothing here calls getPresenter.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("电话设置");
    }

    /**
     * Listeners are attached through the ButterKnife binding. An id outside these three cases
     * falls through the switch and does nothing.
     */
    @OnClick({R.id.schoolk_tv_1, R.id.schoolk_tv_2, R.id.schoolk_tv_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.schoolk_tv_1:
                openActivity(FamilyNumberActivity.class);
                break;
            case R.id.schoolk_tv_2:
                openActivity(WhitelistActivity.class);
                break;
            case R.id.schoolk_tv_3:
                openActivity(DontDisturbActivity.class);
                break;
        }
    }
}
