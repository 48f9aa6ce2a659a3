/*
 * Prefills the field with the stored "username" and sends the entered name, with the logged-in
 * user's id, through the presenter. Storage changes only in showSuccess, which writes the name
 * back and closes the screen. Nothing is stored before the request is answered.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter.ChangeUsernamePresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;

/**
 * 修改昵称: renames the logged-in user (opened from the profile screen, which rereads the stored
 * "username" when it resumes).
 */
public class ChangeUserNameActivity extends BKMVPActivity<ChangeUsernamePresenter> {

    @BindView(R.id.et_username)
    EditText etUsername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_username);
    }

    @Override
    public ChangeUsernamePresenter initPresenter(Context context) {
        return new ChangeUsernamePresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("修改昵称");
        String name = SharedPreferencesManager.getString("username");
        if (!TextUtils.isEmpty(name)) {
            etUsername.setText(name);
            // Puts the cursor after the text: for "Tom" it goes to position 3, so typing appends.
            etUsername.setSelection(name.length());
        }
    }

    @OnClick(R.id.tv_complete)
    public void onViewClicked() {
        String name = getViewText(etUsername);
        // An empty name is never sent.
        if (TextUtils.isEmpty(name)) {
            toast("请输入昵称");
            return;
        }
        // The numeric user id is turned into a string by concatenation.
        getPresenter().changeUserName(UserHelper.instance().getUser().getId() + "", name);
    }

    public void showAddLoading() {
        showCustomLoading("正在提交");
    }

    /**
     * The new name is stored where the profile and the user record read it.
     */
    public void showSuccess() {
        // Reads the field again instead of keeping the sent value. An edit made while the request
        // ran is what gets stored.
        SharedPreferencesManager.putString("username", getViewText(etUsername));
        toast("修改成功");
        finish();
    }
}
