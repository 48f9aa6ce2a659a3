/*
 * Reads a badge number, asks the presenter whether the badge is bound, then opens RelationActivity
 * with the number and an apply flag and closes itself. Of the two public results, reponseData sets
 * apply true and adds the school name when known, and deviceNoAdded sets it false. Both dismiss
 * the loading dialog shown on the click.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.DeviceAddedInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter.AddDevicePresenter;

/**
 * 添加设备第一步：输入校牌的设备号，查询是否已有家长绑定。未绑定时到 RelationActivity 填写
 * 学校、佩戴人和关系后绑定；已绑定时到 RelationActivity 向管理员申请加入。
 */
public class AddDeviceActivity extends BKMVPActivity<AddDevicePresenter> {

    @BindView(R.id.et_device_id)
    EditText etDeviceId;

    /**
     * Kept from the click so that both result methods pass the same number on; each click
     * overwrites it.
     */
    private String mDid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
    }

    @Override
    public AddDevicePresenter initPresenter(Context context) {
        return new AddDevicePresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("添加设备");
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        mDid = getViewText(etDeviceId);
        // An empty entry stops here, before any loading dialog or query.
        if (TextUtils.isEmpty(mDid)) {
            toast("请输入设备号");
            return;
        }
        showCustomLoading("正在查询");
        getPresenter().deviceIdAdded(mDid);
    }

    /** 设备已被其他家长绑定：申请加入。 */
    public void reponseData(DeviceAddedInfo addedInfo) {
        dismissProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putString(RelationActivity.EXTRA_DID, mDid);
        bundle.putBoolean(RelationActivity.EXTRA_APPLY, true);
        // A null result still opens the apply path, only without a school name.
        if (addedInfo != null) {
            bundle.putString(RelationActivity.EXTRA_SCHOOL_NAME, addedInfo.getSchoolName());
        }
        openActivity(RelationActivity.class, bundle);
        // finish removes this screen, so going back from RelationActivity skips the number entry.
        finish();
    }

    /** 设备还没有人绑定：填写资料后绑定。 */
    public void deviceNoAdded() {
        dismissProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putString(RelationActivity.EXTRA_DID, mDid);
        bundle.putBoolean(RelationActivity.EXTRA_APPLY, false);
        openActivity(RelationActivity.class, bundle);
        finish();
    }
}
