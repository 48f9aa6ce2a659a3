/*
 * Reads the current badge once in initView, shows its wearer and number, and asks for the battery
 * level, which arrives in showData. Every row click checks mDevice first, so nothing opens with no
 * bound badge. The settings rows open other screens. Remote shutdown and unbinding go through
 * confirm, which runs the request only on the positive button after showing a loading dialog. That
 * dialog is closed by remoteShutDownSuccess or deleteDeviceSuccess.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.action.Action;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.MacWIfiActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.ElectricQuantityInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter.DeviceManagerPresenter;

/**
 * 设备管理 of the current badge: its wearer, number and battery, remote shutdown and unbinding,
 * and the badge's other settings (location mode, sleep mode, scheduled power on/off, home Wi-Fi).
 */
public class DeviceManagerActivity extends BKMVPActivity<DeviceManagerPresenter> {

    @BindView(R.id.tv_student_name)
    TextView tvStudentName;
    @BindView(R.id.tv_did)
    TextView tvDid;
    @BindView(R.id.iv_electricity)
    ImageView ivElectricity;
    @BindView(R.id.tv_electricity)
    TextView tvElectricity;

    /** The badge shown; null when no badge is bound. */
    private MdlGetDevice mDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manager);
    }

    @Override
    public DeviceManagerPresenter initPresenter(Context context) {
        return new DeviceManagerPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("设备管理");
        mDevice = DeviceHelper.instance().getCurrentDev();
        // With no badge, the fields keep their layout text and no battery request is sent.
        if (mDevice == null) {
            toast(getResources().getString(R.string.adddevicefirst));
            return;
        }
        tvStudentName.setText(mDevice.getStudentName());
        tvDid.setText("设备号：" + mDevice.getDid());
        // The battery is asked for by the badge's did.
        getPresenter().getElectricQuantity(mDevice.getDid());
    }

    @OnClick({R.id.v_location_model, R.id.v_sleep_mode, R.id.v_open_shutdown, R.id.v_home_wifi, R.id.v_remote_shutdown, R.id.tv_unbind})
    public void onViewClicked(View view) {
        if (mDevice == null) {
            toast(getResources().getString(R.string.adddevicefirst));
            return;
        }
        switch (view.getId()) {
            case R.id.v_location_model:
                openActivity(LocationModelActivity.class);
                break;
            case R.id.v_sleep_mode:
                openActivity(SleepModeActivity.class);
                break;
            case R.id.v_open_shutdown:
                openActivity(OpenShutDownActivity.class);
                break;
            case R.id.v_home_wifi:
                openActivity(MacWIfiActivity.class);
                break;
            case R.id.v_remote_shutdown:
                // The loading dialog is shown only once the user confirms, inside the runnable.
                confirm("远程关机", "确定要远程关闭该设备吗？", new Runnable() {
                    @Override
                    public void run() {
                        showCustomLoading("正在发送");
                        getPresenter().remoteShutDown(mDevice.getDid());
                    }
                });
                break;
            case R.id.tv_unbind:
                confirm("解除绑定", "解除绑定后将不能再查看该设备的信息，确定解除绑定吗？", new Runnable() {
                    @Override
                    public void run() {
                        showCustomLoading("正在解绑");
                        // Unbinding uses the student id and the badge's record id, not the did
                        // that the other calls use.
                        getPresenter().deleteDevice(mDevice.getStudentId() + "", mDevice.getId());
                    }
                });
                break;
        }
    }

    /**
     * Shared by both irreversible actions. The cancel button has a null listener, so it only
     * closes the dialog, and onYes runs only from the positive button.
     */
    private void confirm(String title, String message, final Runnable onYes) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onYes.run();
                    }
                })
                .show();
    }

    /**
     * The battery in percent, with the icon of its quarter (as on the map's info window).
     */
    public void showData(ElectricQuantityInfo info) {
        // A null reply leaves the previous text and icon in place.
        if (info == null) {
            return;
        }
        int quantity = info.getElectricQuantity();
        tvElectricity.setText("电量：" + quantity + "%");
        // Each boundary takes the lower icon: 25 shows electricity4, 26 to 50 show electricity3,
        // 51 to 75 show electricity2, and 76 and above show electricity1. Out-of-range values take
        // the nearest end, e.g. -5 gives electricity4 and 120 gives electricity1.
        if (quantity <= 25) {
            ivElectricity.setImageResource(R.drawable.electricity4);
        } else if (quantity <= 50) {
            ivElectricity.setImageResource(R.drawable.electricity3);
        } else if (quantity <= 75) {
            ivElectricity.setImageResource(R.drawable.electricity2);
        } else {
            ivElectricity.setImageResource(R.drawable.electricity1);
        }
    }

    public void remoteShutDownSuccess() {
        dismissProgressDialog();
        // Only the sending is confirmed; this screen never learns whether the badge actually
        // turned off.
        toast("关机指令已发送");
    }

    /**
     * The home screen reloads the badge list and selects the first badge again.
     */
    public void deleteDeviceSuccess() {
        dismissProgressDialog();
        toast("解除绑定成功");
        send(Action.ACTION_DELETE_DEVICE_SUCCESS);
        // Closes the screen because mDevice now refers to a badge that is no longer bound.
        finish();
    }
}
