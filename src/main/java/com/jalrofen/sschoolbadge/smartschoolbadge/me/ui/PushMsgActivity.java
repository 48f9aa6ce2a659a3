/*
 * Shows a checkbox for push notifications whose state is stored under "push_msg", true when never
 * set. Each tap saves the new state and calls JPush to resume or stop delivery, and the activity
 * has no presenter.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.valrerel.common.mvp.PresenterImpl;

public class PushMsgActivity extends BKMVPActivity {
    @BindView(R.id.tv_push_msg)
    CheckBox tv_push_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pushmsg);
        ButterKnife.bind(this);


    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("消息推送");
        // Reads the saved flag after the views are bound; with no stored value the box starts
        // checked.
        boolean push_msg = SharedPreferencesManager.getBoolean("push_msg", true);
       tv_push_msg.setChecked(push_msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
       
    }

    @Override
    public PresenterImpl initPresenter(Context context) {
        // Returns null because this screen has no presenter.
        return null;
    }


    @OnClick(R.id.tv_push_msg)
    public void onViewClicked() {
        //设置是否开启关闭推送
        SharedPreferencesManager.putBoolean("push_msg", tv_push_msg.isChecked());
        if(tv_push_msg.isChecked()){
            JPushInterface.resumePush(this);
        }else {
            JPushInterface.stopPush(this);
        }

    }


}
