/*
 * Lists the leave records of the current badge's student. initView puts an adapter over an empty
 * list and calls loadData, which reads the current badge and asks LeaveRecordPresenter for that
 * student's records. reloadData overrides the base retry hook so that it runs loadData again.
 * Results come back through showData, which fills the list and switches to the no-data view when
 * it is empty. showFailure switches to the failure view.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.LeaveRecordInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter.LeaveRecordPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter.LeaveRecordListAdatper;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假记录 of the current badge's child, newest first, each with its approval state (opened from
 * the school tab and the leave screen, without extras).
 */
public class LeaveRecordListActivity extends BKMVPActivity<LeaveRecordPresenter> {

    @BindView(R.id.rv_leave_record)
    RecyclerView rvLeaveRecord;

    private LeaveRecordListAdatper mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_record_list);
    }

    @Override
    public LeaveRecordPresenter initPresenter(Context context) {
        return new LeaveRecordPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("请假记录");
        mAdapter = new LeaveRecordListAdatper(R.layout.item_leave_record, new ArrayList<LeaveRecordInfo>(), this);
        rvLeaveRecord.setLayoutManager(new LinearLayoutManager(this));
        rvLeaveRecord.setAdapter(mAdapter);
        loadData();
    }

    private void loadData() {
        // With no badge bound, a toast is shown and no request is made, so the list stays empty.
        if (DeviceHelper.instance().getCurrentDev() == null) {
            toast(getResources().getString(R.string.adddevicefirst));
            return;
        }
        // The badge is looked up again here, not cached, so a retry uses whichever badge is
        // current at that moment.
        getPresenter().getLeaveRecord(DeviceHelper.instance().getCurrentDev().getStudentId() + "");
    }

    @Override
    public void reloadData() {
        super.reloadData();
        loadData();
    }

    public void showData(List<LeaveRecordInfo> list) {
        super.reloadData();
        // The adapter takes the list before the empty check, so an empty reply also clears any
        // rows shown earlier.
        mAdapter.setNewData(list);
        // A null list and an empty list both count as no data.
        if (list == null || list.isEmpty()) {
            showNoDataView(getResources().getString(R.string.noleaveinfo));
        }
    }

    public void showFailure(String msg) {
        showFailureView(getResources().getString(R.string.failloadagain), true);
    }
}
