/*
 * Lists one child's attendance for one month. initView creates the adapter with an empty list,
 * then asks the presenter for records using the studentId and month extras. The public showData
 * and showFailure take the reply: one refills the list, the other only toasts.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.AttendanceDetailInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.AttendanceInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter.AttendancePresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter.AttendanceRecordListAdatper;

import java.util.ArrayList;

/**
 * 考勤 of the child of the "studentId" extra in the month of the "month" extra ("yyyy-MM"): the
 * times of entering and leaving school each day.
 */
public class AttendanceActivity extends BKMVPActivity<AttendancePresenter> {

    @BindView(R.id.rv_attendance)
    RecyclerView rvAttendance;

    private AttendanceRecordListAdatper mAdapter;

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
        // Starts empty so the RecyclerView has an adapter before any reply arrives.
        mAdapter = new AttendanceRecordListAdatper(R.layout.item_attendance, new ArrayList<AttendanceDetailInfo>());
        rvAttendance.setLayoutManager(new LinearLayoutManager(this));
        rvAttendance.setAdapter(mAdapter);
        // Both extras are passed on unchecked, so a caller that leaves one out sends null.
        getPresenter().getAttendance(getIntent().getStringExtra("studentId"), getIntent().getStringExtra("month"));
    }

    public void showData(AttendanceInfo info) {
        // A null reply hands null to the adapter rather than reading records from it.
        mAdapter.setNewData(info == null ? null : info.getAttendanceVots());
    }

    public void showFailure(String msg) {
        // The msg argument is ignored, so the user always sees the generic retry text whatever the
        // server said.
        toast(getResources().getString(R.string.failloadagain));
    }
}
