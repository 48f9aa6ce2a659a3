package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.content.Context;
import android.os.Bundle;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.valrerel.common.mvp.PresenterImpl;

/**
 * 在线教育: the education page opened from the feature grid and the "me" page; it shows its title
 * and a short notice, and asks nothing of the server.
 */
public class EducationActivity extends BKMVPActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education);
    }

    @Override
    public PresenterImpl initPresenter(Context context) {
        // The page sends no requests, so it gives no presenter.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("在线教育");
    }
}
