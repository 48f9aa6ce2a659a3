package com.jalrofen.sschoolbadge.smartschoolbadge.message.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SportInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter.SportInfoPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动信息: the child's steps day by day over seven days ending on a chosen day (today first),
 * with the week's total. The child is the "studentId" extra, else the current badge's child.
 */
public class SportInfoActivity extends BKMVPActivity<SportInfoPresenter> {

    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rv_sport)
    RecyclerView rvSport;

    private SportAdapter mAdapter;
    private String mStudentId;
    /** Last day of the seven shown ("yyyy-MM-dd"). */
    private String mEndDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_info);
    }

    @Override
    public SportInfoPresenter initPresenter(Context context) {
        return new SportInfoPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("运动信息");
        mStudentId = getIntent().getStringExtra("studentId");
        if (TextUtils.isEmpty(mStudentId) && DeviceHelper.instance().getCurrentDev() != null) {
            mStudentId = DeviceHelper.instance().getCurrentDev().getStudentId() + "";
        }
        mAdapter = new SportAdapter(new ArrayList<SportInfo>());
        rvSport.setLayoutManager(new LinearLayoutManager(this));
        rvSport.setAdapter(mAdapter);
        mEndDate = CalendarUtil.getCurrentTime();
        loadData(true);
    }

    @OnClick({R.id.tv_prev_week, R.id.tv_next_week})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_prev_week:
                mEndDate = CalendarUtil.getDate(mEndDate, -7);
                break;
            case R.id.tv_next_week:
                if (mEndDate.compareTo(CalendarUtil.getCurrentTime()) >= 0) {
                    toast("已经是最近一周");
                    return;
                }
                mEndDate = CalendarUtil.getDate(mEndDate, 7);
                if (mEndDate.compareTo(CalendarUtil.getCurrentTime()) > 0) {
                    mEndDate = CalendarUtil.getCurrentTime();
                }
                break;
        }
        loadData(true);
    }

    private void loadData(boolean isFirst) {
        String start = CalendarUtil.getDate(mEndDate, -6);
        tvRange.setText(start + " 至 " + mEndDate);
        if (TextUtils.isEmpty(mStudentId)) {
            toast(getResources().getString(R.string.adddevicefirst));
            return;
        }
        getPresenter().getSportInfo(mStudentId, start, mEndDate, isFirst);
    }

    @Override
    public void reloadData() {
        super.reloadData();
        loadData(true);
    }

    public void showData(List<SportInfo> list) {
        super.reloadData();
        long total = 0;
        if (list != null) {
            for (SportInfo info : list) {
                total += info.getFootSize();
            }
        }
        tvTotal.setText("合计 " + total + " 步");
        mAdapter.setNewData(list);
    }

    public void showFailure(String msg) {
        showFailureView(getResources().getString(R.string.failloadagain), true);
    }

    /**
     * One day a row: the date and its steps.
     */
    private static class SportAdapter extends BaseQuickAdapter<SportInfo, BaseViewHolder> {

        SportAdapter(List<SportInfo> data) {
            super(R.layout.item_sport_info, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SportInfo item) {
            helper.setText(R.id.tv_date, item.getDate())
                    .setText(R.id.tv_steps, item.getFootSize() + " 步");
        }
    }
}
