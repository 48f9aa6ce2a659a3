/*
 * Edits the power-on and power-off schedules of the current badge with one set of helpers, using
 * TYPE_OPEN or TYPE_SHUT to pick which one. initSchedule reads the kept "status|HH:mm|days" string
 * for a kind and sets its switch and time. It also fills that kind's list of seven day entries,
 * which taps toggle between 1 and 0. save turns the checked days into a list of numbers, notes the
 * kind in mSavingType and sends it through OpenShutDownPresenter. OpenShutDownSetSuccess rebuilds
 * the string for that kind and stores it under key(type). mDevice must be set before initSchedule,
 * because key reads it.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter.OpenShutDownPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter.DateSelectAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.WhiteListInfoA;
import com.valrerel.common.cache.SharePerferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 定时开关机 of the current badge: for power on (type 1) and power off (type 2) a switch, a time
 * ("HH:mm") and the week days it repeats on ("1,2,3": 1 Monday ... 7 Sunday), each saved on its own.
 * The server keeps no readable copy for the app, so the last setting saved is kept per badge in
 * the "childs" preferences (as the location mode screen does) and shown again.
 */
public class OpenShutDownActivity extends BKMVPActivity<OpenShutDownPresenter> {

    private static final int TYPE_OPEN = 1;
    private static final int TYPE_SHUT = 2;
    private static final String[] DAY_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @BindView(R.id.sw_open)
    Switch swOpen;
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;
    @BindView(R.id.rv_open_days)
    RecyclerView rvOpenDays;
    @BindView(R.id.sw_shut)
    Switch swShut;
    @BindView(R.id.tv_shut_time)
    TextView tvShutTime;
    @BindView(R.id.rv_shut_days)
    RecyclerView rvShutDays;

    private final List<WhiteListInfoA> mOpenDays = new ArrayList<>();
    private final List<WhiteListInfoA> mShutDays = new ArrayList<>();
    /** The badge set; null when no badge is bound. */
    private MdlGetDevice mDevice;
    /** The kind being saved, so its setting is kept once the server accepts it. */
    private int mSavingType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_shut_down);
    }

    @Override
    public OpenShutDownPresenter initPresenter(Context context) {
        return new OpenShutDownPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("定时开关机");
        // The badge is read before the two initSchedule calls because key() adds its did. With no
        // badge, the key has no suffix and the defaults, or an unbound entry, are shown.
        mDevice = DeviceHelper.instance().getCurrentDev();
        // The default "0|07:00|1,2,3,4,5" means switched off, 07:00, Monday to Friday. Power off
        // uses the same days with 22:00.
        initSchedule(TYPE_OPEN, swOpen, tvOpenTime, rvOpenDays, mOpenDays, "0|07:00|1,2,3,4,5");
        initSchedule(TYPE_SHUT, swShut, tvShutTime, rvShutDays, mShutDays, "0|22:00|1,2,3,4,5");
        if (mDevice == null) {
            toast(getResources().getString(R.string.adddevicefirst));
        }
    }

    /**
     * Shows the kept setting "status|HH:mm|days" (or the default) and makes the day grid toggle.
     */
    private void initSchedule(int type, Switch sw, TextView tvTime, RecyclerView rv, List<WhiteListInfoA> days, String def) {
        // The limit of -1 keeps trailing empty fields. A kept "1|07:00|" splits into three parts
        // with kept[2] empty, and the third part is read right after.
        String[] kept = SharePerferenceHelper.createSharePerference("childs").getString(key(type), def).split("\\|", -1);
        sw.setChecked("1".equals(kept[0]));
        tvTime.setText(kept[1]);
        // Wrapping the list in commas makes each test match a whole entry. ",1,3,5," contains
        // ",3," but not ",2,".
        String repeat = "," + kept[2] + ",";
        days.clear();
        for (int i = 0; i < DAY_NAMES.length; i++) {
            // Position i stands for day i+1. Num 1 marks the day as checked and 0 as unchecked,
            // and repeat() reads the same marks.
            days.add(new WhiteListInfoA(DAY_NAMES[i], repeat.contains("," + (i + 1) + ",") ? 1 : 0));
        }
        final DateSelectAdapter adapter = new DateSelectAdapter(R.layout.item_date_select, days, this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                WhiteListInfoA day = adapter.getData().get(position);
                // A tap flips that day between 1 and 0 and redraws only that cell. Nothing is sent
                // until save.
                day.setNum(day.getNum() == 0 ? 1 : 0);
                adapter.notifyItemChanged(position);
            }
        });
        // Four columns place the seven days as a row of four and then a row of three.
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setAdapter(adapter);
    }

    private String key(int type) {
        // The kind and the badge did are joined with no separator, so each badge keeps its own
        // power-on and power-off entries.
        return "open_shut_down" + type + (mDevice == null ? "" : mDevice.getDid());
    }

    /** The checked days as "1,2,3". */
    private static String repeat(List<WhiteListInfoA> days) {
        // The numbers are 1-based positions of the checked days. Checking the first, third and
        // fifth days gives "1,3,5", and checking none gives "", which save refuses.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).getNum() != 0) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(i + 1);
            }
        }
        return sb.toString();
    }

    @OnClick({R.id.v_open_time, R.id.v_shut_time, R.id.tv_open_save, R.id.tv_shut_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_open_time:
                pickTime(tvOpenTime);
                break;
            case R.id.v_shut_time:
                pickTime(tvShutTime);
                break;
            case R.id.tv_open_save:
                save(TYPE_OPEN, swOpen, tvOpenTime, mOpenDays);
                break;
            case R.id.tv_shut_save:
                save(TYPE_SHUT, swShut, tvShutTime, mShutDays);
                break;
        }
    }

    private void pickTime(final TextView tvTime) {
        // The picker opens in 24-hour mode at the shown "HH:mm" time, whether it came from the
        // kept string or an earlier pick.
        String[] hm = getViewText(tvTime).split(":");
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker picker, int hour, int minute) {
                // Hours and minutes are zero-padded, so hour 7 and minute 5 become "07:05", the
                // same form the kept string uses.
                tvTime.setText((hour < 10 ? "0" + hour : "" + hour) + ":" + (minute < 10 ? "0" + minute : "" + minute));
            }
        }, Integer.parseInt(hm[0]), Integer.parseInt(hm[1]), true).show();
    }

    private void save(int type, Switch sw, TextView tvTime, List<WhiteListInfoA> days) {
        if (mDevice == null) {
            toast(getResources().getString(R.string.adddevicefirst));
            return;
        }
        String repeat = repeat(days);
        if (repeat.length() == 0) {
            toast("请选择重复日期");
            return;
        }
        // The success callback gets no arguments, so mSavingType tells it which kind to store.
        mSavingType = type;
        // The arguments are the badge number, the "HH:mm" time, 1 or 0 for the switch, the day
        // list and the kind (1 on, 2 off).
        getPresenter().openShutDownSet(mDevice.getDid(), getViewText(tvTime), sw.isChecked() ? 1 : 0, repeat, type);
    }

    public void showAddLoading() {
        showCustomLoading("正在设置");
    }

    /**
     * The badge took the setting: it is kept to be shown next time.
     */
    public void OpenShutDownSetSuccess() {
        boolean open = mSavingType == TYPE_OPEN;
        // The stored string is rebuilt from that kind's current switch, time and day list in the
        // status|time|days form that initSchedule splits.
        String status = (open ? swOpen : swShut).isChecked() ? "1" : "0";
        String time = getViewText(open ? tvOpenTime : tvShutTime);
        SharePerferenceHelper.createSharePerference("childs").putString(key(mSavingType),
                status + "|" + time + "|" + repeat(open ? mOpenDays : mShutDays));
        toast(getResources().getString(R.string.setsuccess));
    }
}
