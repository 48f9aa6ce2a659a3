/*
 * Collects a merchant's name, phone and offer and sends them, with the current user's id, through
 * BusinessPresenter.insertCooperat. One text watcher on all three fields enables the submit button
 * only while none of them is empty. The click handler then checks the phone format before anything
 * is sent. On success the presenter calls back submitSuccess, which dismisses the progress dialog
 * and closes the screen.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.business;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.presenter.BusinessPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.listener.AfterTextWatcher;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.valrerel.common.utils.StringUtils;

/**
 * 商家合作（功能格子“商家合作”打开）：商家填写名称、联系电话和合作内容，提交到
 * app/user/InsertCooperat；三项都填了才能提交。
 */
public class BusinessMainActivity extends BKMVPActivity<BusinessPresenter> {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_main);
    }

    @Override
    public BusinessPresenter initPresenter(Context context) {
        return new BusinessPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("商家合作");
        // One watcher is shared by the three fields, so a change in any of them re-checks all
        // three. Clearing one field disables submit again.
        AfterTextWatcher watcher = new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                tvCommit.setEnabled(!TextUtils.isEmpty(getViewText(etName))
                        && !TextUtils.isEmpty(getViewText(etPhone))
                        && !TextUtils.isEmpty(getViewText(etContent)));
            }
        };
        etName.addTextChangedListener(watcher);
        etPhone.addTextChangedListener(watcher);
        etContent.addTextChangedListener(watcher);
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // A non-empty field is not enough: a number that fails StringUtils.isPhone stops here with
        // a toast, and no request is made.
        if (!StringUtils.isPhone(getViewText(etPhone))) {
            toast("请输入正确的手机号码");
            return;
        }
        // The user id from UserHelper is sent as text, so a user must be held there by the time
        // this is tapped.
        getPresenter().insertCooperat(UserHelper.instance().getUser().getId() + "",
                getViewText(etName), getViewText(etPhone), getViewText(etContent));
    }

    /**
     * Called by BusinessPresenter when the request answers. The returned list is not used; the
     * screen simply closes.
     */
    public void submitSuccess() {
        dismissProgressDialog();
        toast("提交成功，我们会尽快与您联系");
        finish();
    }
}
