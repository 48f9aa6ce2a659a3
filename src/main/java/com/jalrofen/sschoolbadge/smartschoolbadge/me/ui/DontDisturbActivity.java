/*
 * mPeriods is the adapter's backing list, refilled in place from each select reply. mDays holds
 * seven toggles (Monday to Friday on at start) that checkedDays turns into the week string. Adding
 * and changing both call InsertDisturbTime, and mReplacedId tells AddSuccess which case it was.
 * Follow-up requests pass false so no second loading dialog opens. Times are compared as "HH:mm"
 * strings, which order correctly once pickTime has zero-padded them.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter.DontDisturbPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter.DateSelectAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter.DontDisturbAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.DontDisturbInfoItem;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.DontDisturbListInfoQes;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.DontDisturbLooperInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.WhiteListInfoA;

import java.util.ArrayList;
import java.util.List;

/**
 * 上课免打扰 of the current badge (opened from the phone settings hub): the periods kept on the
 * badge, each with start, end ("HH:mm") and week days ("1,2,3": 1 Monday ... 7 Sunday). A new
 * period is added from the form below the list; a period is removed with its delete button, and
 * tapping its start or end time changes it (the changed period is added, then the old one removed).
 */
public class DontDisturbActivity extends BKMVPActivity<DontDisturbPresenter> {

    /**
     * Index i is week day i + 1, matching the numbers checkedDays writes.
     */
    private static final String[] DAY_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @BindView(R.id.rv_disturb)
    RecyclerView rvDisturb;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rv_days)
    RecyclerView rvDays;

    private DontDisturbAdapter mAdapter;
    /**
     * The same list object is given to the adapter, so it is changed in place and never
     * reassigned.
     */
    private final List<DontDisturbInfoItem> mPeriods = new ArrayList<>();
    /**
     * Each entry's num is used as a checked flag: 1 on, 0 off.
     */
    private final List<WhiteListInfoA> mDays = new ArrayList<>();
    /** The badge set; null when no badge is bound. */
    private MdlGetDevice mDevice;
    /** Id of a period being changed: removed once its changed copy has been added (0: none). */
    private long mReplacedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dont_disturb);
    }

    @Override
    public DontDisturbPresenter initPresenter(Context context) {
        return new DontDisturbPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("上课免打扰");
        mAdapter = new DontDisturbAdapter(R.layout.item_dont_disturb, mPeriods, this);
        rvDisturb.setLayoutManager(new LinearLayoutManager(this));
        rvDisturb.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position indexes mPeriods directly, which works because the adapter
                // shares that list.
                DontDisturbInfoItem item = mPeriods.get(position);
                switch (view.getId()) {
                    case R.id.lin_start_timer:
                        changeTime(item, true);
                        break;
                    case R.id.lin_end_timer:
                        changeTime(item, false);
                        break;
                    case R.id.view_3:
                        confirmDelete(item);
                        break;
                }
            }
        });

        for (int i = 0; i < DAY_NAMES.length; i++) {
            // i < 5 checks Monday to Friday by default; the weekend starts unchecked.
            mDays.add(new WhiteListInfoA(DAY_NAMES[i], i < 5 ? 1 : 0));
        }
        final DateSelectAdapter daysAdapter = new DateSelectAdapter(R.layout.item_date_select, mDays, this);
        daysAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WhiteListInfoA day = mDays.get(position);
                // Flips only the tapped day and redraws only that cell.
                day.setNum(day.getNum() == 0 ? 1 : 0);
                daysAdapter.notifyItemChanged(position);
            }
        });
        // Four days per row, so the seven days take two rows.
        rvDays.setLayoutManager(new GridLayoutManager(this, 4));
        rvDays.setAdapter(daysAdapter);

        // The day grid and the time form are set up before the badge check. Without a badge, only
        // the add button refuses.
        mDevice = DeviceHelper.instance().getCurrentDev();
        if (mDevice == null) {
            toast(getResources().getString(R.string.adddevicefirst));
            return;
        }
        getPresenter().SelctDisturbTime(mDevice.getDid(), true);
    }

    @OnClick({R.id.v_start_time, R.id.v_end_time, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_start_time:
                pickTime(getViewText(tvStartTime), new TimeListener() {
                    @Override
                    public void onTime(String time) {
                        tvStartTime.setText(time);
                    }
                });
                break;
            case R.id.v_end_time:
                pickTime(getViewText(tvEndTime), new TimeListener() {
                    @Override
                    public void onTime(String time) {
                        tvEndTime.setText(time);
                    }
                });
                break;
            case R.id.tv_add:
                if (mDevice == null) {
                    toast(getResources().getString(R.string.adddevicefirst));
                    return;
                }
                String week = checkedDays();
                if (week.length() == 0) {
                    toast("请选择重复日期");
                    return;
                }
                // String comparison works for zero-padded times: "08:00" is before "09:30". Equal
                // times are refused too, so a period can never run past midnight.
                if (getViewText(tvStartTime).compareTo(getViewText(tvEndTime)) >= 0) {
                    toast("结束时间须晚于开始时间");
                    return;
                }
                // Cleared so that a stale id from an earlier change is not deleted after this
                // plain add.
                mReplacedId = 0;
                getPresenter().InsertDisturbTime(new DontDisturbListInfoQes(mDevice.getDid(),
                        getViewText(tvStartTime), getViewText(tvEndTime), week), true);
                break;
        }
    }

    /** The checked week days as "1,2,3". */
    private String checkedDays() {
        StringBuilder sb = new StringBuilder();
        // Example: Monday, Wednesday and Sunday checked give "1,3,7"; nothing checked gives "",
        // which the add button refuses.
        for (int i = 0; i < mDays.size(); i++) {
            if (mDays.get(i).getNum() != 0) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(i + 1);
            }
        }
        return sb.toString();
    }

    private void changeTime(final DontDisturbInfoItem item, final boolean start) {
        pickTime(start ? item.getDisturbStartTime() : item.getDisturbEndTime(), new TimeListener() {
            @Override
            public void onTime(String time) {
                // Only the tapped end changes. The other end and the week days come from the
                // existing item.
                String begin = start ? time : item.getDisturbStartTime();
                String end = start ? item.getDisturbEndTime() : time;
                if (begin.compareTo(end) >= 0) {
                    toast("结束时间须晚于开始时间");
                    return;
                }
                // Remembered for AddSuccess, so the old period is removed only after its changed
                // copy has been added.
                mReplacedId = item.getId();
                getPresenter().InsertDisturbTime(new DontDisturbListInfoQes(mDevice.getDid(), begin, end, item.getDisturbWeek()), true);
            }
        });
    }

    private void confirmDelete(final DontDisturbInfoItem item) {
        new AlertDialog.Builder(this)
                .setMessage("确定删除该免打扰时段吗？")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A plain delete: CelanSuccess then reloads the list.
                        getPresenter().DelctDisturbTime(item.getId() + "", true);
                    }
                })
                .show();
    }

    private interface TimeListener {
        void onTime(String time);
    }

    /** Opens a 24-hour picker on the "HH:mm" time and hands back the chosen one in that form. */
    private void pickTime(String current, final TimeListener listener) {
        int hour = 0;
        int minute = 0;
        // Text without a colon, such as an empty label, splits into fewer than two parts and opens
        // at 00:00. "08:xx" keeps hour 8 and falls back to minute 0.
        String[] hm = current == null ? new String[0] : current.split(":");
        if (hm.length >= 2) {
            try {
                hour = Integer.parseInt(hm[0].trim());
                minute = Integer.parseInt(hm[1].trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker picker, int h, int m) {
                // Zero-padded, e.g. hour 7 and minute 5 give "07:05", so the string comparisons
                // above hold.
                listener.onTime((h < 10 ? "0" + h : "" + h) + ":" + (m < 10 ? "0" + m : "" + m));
            }
        }, hour, minute, true).show();
    }

    /**
     * false skips the dialog; the follow-up requests from AddSuccess and CelanSuccess pass false.
     */
    public void showAddLoading(boolean isShow) {
        if (isShow) {
            showLoading();
        }
    }

    public void SelectSuccess(List<DontDisturbLooperInfo> list) {
        dismissProgressDialog();
        // Cleared and refilled in place, so the adapter keeps pointing at the same list.
        mPeriods.clear();
        if (list != null) {
            for (DontDisturbLooperInfo info : list) {
                mPeriods.add(new DontDisturbInfoItem(info.getId(), info.getDisturbStartTime(),
                        info.getDisturbEndTime(), info.getDisturbWeek()));
            }
        }
        mAdapter.setNewData(mPeriods);
        // An empty reply still clears the old rows before the toast.
        if (mPeriods.isEmpty()) {
            toast("暂无免打扰时段");
        }
    }

    /**
     * A changed period was added: the old one goes next; otherwise the list is read again.
     */
    public void AddSuccess(String msg) {
        dismissProgressDialog();
        // A change: delete the old period now. Its CelanSuccess reloads the list, so there is no
        // toast or select here.
        if (mReplacedId != 0) {
            String id = mReplacedId + "";
            // Reset before the call so that a later plain add cannot delete the same id again.
            mReplacedId = 0;
            getPresenter().DelctDisturbTime(id, false);
            return;
        }
        toast(getResources().getString(R.string.setsuccess));
        // Reloads so the new period appears with the id the server gave it.
        getPresenter().SelctDisturbTime(mDevice.getDid(), false);
    }

    public void CelanSuccess(String msg) {
        dismissProgressDialog();
        // A user delete and the second step of a change both end here with a reload.
        getPresenter().SelctDisturbTime(mDevice.getDid(), false);
    }
}
