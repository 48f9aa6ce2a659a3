/*
 * Reads and changes the badge's sleep setting through LooperSetPresenter. initView asks for the
 * current setting by the device's numeric id. The complete button sends the shown time and the
 * switch state back. Both replies, SelctSleepStateSuccess after reading and AddSleepStateSuccess
 * after saving, close the progress dialog and go through showSleepMode. That method copies the
 * switch and a normalized "HH:mm" time into the views.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.SleepMode;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter.LooperSetPresenter;

/**
 * 睡眠模式 of the current badge: whether the badge turns itself off each night, and when ("HH:mm").
 * Driven by LooperSetPresenter.
 */
public class SleepModeActivity extends BKMVPActivity<LooperSetPresenter> {

    @BindView(R.id.sw_sleep)
    Switch swSleep;
    @BindView(R.id.tv_sleep_time)
    TextView tvSleepTime;

    /** The badge set; null when no badge is bound. */
    private MdlGetDevice mDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_mode);
    }

    @Override
    public LooperSetPresenter initPresenter(Context context) {
        return new LooperSetPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("睡眠模式");
        mDevice = DeviceHelper.instance().getCurrentDev();
        if (mDevice == null) {
            toast(getResources().getString(R.string.adddevicefirst));
            return;
        }
        // The device id is narrowed to int, and that int is used here and in AddSleepState.
        getPresenter().SelctSleepState((int) mDevice.getId(), true);
    }

    @OnClick({R.id.v_sleep_time, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_sleep_time:
                // The picker starts at the shown "HH:mm" time, which comes from the layout or from
                // showSleepMode.
                String[] hm = getViewText(tvSleepTime).split(":");
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hour, int minute) {
                        tvSleepTime.setText(twoDigits(hour) + ":" + twoDigits(minute));
                    }
                }, Integer.parseInt(hm[0]), Integer.parseInt(hm[1]), true).show();
                break;
            case R.id.tv_complete:
                if (mDevice == null) {
                    toast(getResources().getString(R.string.adddevicefirst));
                    return;
                }
                // The time is sent as shown, with 1 for the switch on and 0 for off.
                getPresenter().AddSleepState((int) mDevice.getId(), getViewText(tvSleepTime), swSleep.isChecked() ? 1 : 0, true);
                break;
        }
    }

    /**
     * Pads to two digits: 7 gives "07" and 12 stays "12".
     */
    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public void showAddLoading(boolean isShow) {
        // false shows nothing. A loading shown here is closed by dismissProgressDialog in either
        // success callback.
        if (isShow) {
            showLoading();
        }
    }

    /**
     * The badge's setting; none kept yet (null) leaves the defaults shown.
     */
    public void SelctSleepStateSuccess(SleepMode sleepMode) {
        dismissProgressDialog();
        showSleepMode(sleepMode);
    }

    public void AddSleepStateSuccess(SleepMode sleepMode) {
        dismissProgressDialog();
        showSleepMode(sleepMode);
        toast(getResources().getString(R.string.setsuccess));
    }

    private void showSleepMode(SleepMode sleepMode) {
        if (sleepMode == null) {
            return;
        }
        // The switch is on only when getTurnOffstop() is exactly 1.
        swSleep.setChecked(sleepMode.getTurnOffstop() == 1);
        // A null time becomes an empty array, so the length check below skips it and the shown
        // time stays.
        String[] hm = sleepMode.getTurnOffTime() == null ? new String[0] : sleepMode.getTurnOffTime().split(":");
        if (hm.length >= 2) {
            try {
                // Only the first two parts are used, trimmed and padded. "7:5" and "07:05:00" both
                // become "07:05".
                tvSleepTime.setText(twoDigits(Integer.parseInt(hm[0].trim())) + ":" + twoDigits(Integer.parseInt(hm[1].trim())));
            } catch (NumberFormatException e) {
                // If either part is not a number, the earlier time stays shown, while the switch
                // has already been updated.
                e.printStackTrace();
            }
        }
    }
}
