package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.AttendanceDetailInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.AttendanceInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter.AttendancePresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter.AttendanceRecordListAdatper;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.CalendarUtil;

import java.util.ArrayList;

/**
 * 考勤 of the current badge's child a month at a time ("yyyy-MM", this month first, later months
 * than this one not offered): days at school, late, early and on leave, and the times of entering
 * and leaving school each day.
 */
public class AttendanceActivity extends BKMVPActivity<AttendancePresenter> {

    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_go_school_day)
    TextView tvGoSchoolDay;
    @BindView(R.id.tv_late_count)
    TextView tvLateCount;
    @BindView(R.id.tv_early_count)
    TextView tvEarlyCount;
    @BindView(R.id.tv_leave_count)
    TextView tvLeaveCount;
    @BindView(R.id.rv_attendance)
    RecyclerView rvAttendance;

    private AttendanceRecordListAdatper mAdapter;
    /** The month shown: year and month (1-12). */
    private int mYear;
    private int mMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
    }

    @Override
    public AttendancePresenter initPresenter(Context context) {
        return new AttendancePresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("考勤");
        int[] today = CalendarUtil.getCurrentDate();
        mYear = today[0];
        mMonth = today[1];
        mAdapter = new AttendanceRecordListAdatper(R.layout.item_attendance, new ArrayList<AttendanceDetailInfo>());
        rvAttendance.setLayoutManager(new LinearLayoutManager(this));
        rvAttendance.setAdapter(mAdapter);
        loadData();
    }

    @OnClick({R.id.tv_prev_month, R.id.tv_next_month})
    public void onViewClicked(View view) {
        int[] today = CalendarUtil.getCurrentDate();
        switch (view.getId()) {
            case R.id.tv_prev_month:
                mMonth--;
                if (mMonth < 1) {
                    mMonth = 12;
                    mYear--;
                }
                break;
            case R.id.tv_next_month:
                if (mYear * 12 + mMonth >= today[0] * 12 + today[1]) {
                    toast("已经是本月");
                    return;
                }
                mMonth++;
                if (mMonth > 12) {
                    mMonth = 1;
                    mYear++;
                }
                break;
        }
        loadData();
    }

    private void loadData() {
        String month = mYear + "-" + (mMonth < 10 ? "0" + mMonth : "" + mMonth);
        tvMonth.setText(month);
        if (DeviceHelper.instance().getCurrentDev() == null) {
            toast(getResources().getString(R.string.adddevicefirst));
            return;
        }
        getPresenter().getAttendance(DeviceHelper.instance().getCurrentDev().getStudentId() + "", month);
    }

    @Override
    public void reloadData() {
        super.reloadData();
        loadData();
    }

    public void showData(AttendanceInfo info) {
        super.reloadData();
        tvGoSchoolDay.setText(info == null ? "0" : info.getGoSchoolDay() + "");
        tvLateCount.setText(info == null ? "0" : info.getLateCountDay() + "");
        tvEarlyCount.setText(info == null ? "0" : info.getEarlyCountDay() + "");
        tvLeaveCount.setText(info == null ? "0" : info.getLeavCountDay() + "");
        mAdapter.setNewData(info == null ? null : info.getAttendanceVots());
    }

    public void showFailure(String msg) {
        showFailureView(getResources().getString(R.string.failloadagain), true);
    }
}
