/*
 * Displays one schedule, chosen by an id from the intent, as rows of ScheduleInfo handed to
 * ScheduleAdapter. initView fills the header (school name, title, publish time) from the intent.
 * It asks SchedulePresenter for the schedule only when the id is non-empty, and reloadData repeats
 * that request. showData writes the current month into the header, hides the day columns the data
 * lacks and sets a new adapter. A null or empty result shows the no-schedule view instead.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.base.RecycleViewDivider;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.ScheduleInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter.SchedulePresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.adapter.ScheduleAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.CalendarUtil;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.TDevice;

import java.util.ArrayList;
import java.util.List;

public class ScheduleActivity extends BKMVPActivity<SchedulePresenter> {

    @BindView(R.id.tv_schoolname)
    TextView tvSchoolname;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_monday)
    TextView tvMonday;
    @BindView(R.id.tv_tue)
    TextView tvTue;
    @BindView(R.id.tv_wed)
    TextView tvWed;
    @BindView(R.id.tv_thu)
    TextView tvThu;
    @BindView(R.id.tv_fri)
    TextView tvFri;
    @BindView(R.id.tv_sat)
    TextView tvSat;
    @BindView(R.id.v_monday_left)
    View vMondayLeft;
    @BindView(R.id.v_monday_right)
    View vMondayRight;
    @BindView(R.id.v_wed_left)
    View vWedLeft;
    @BindView(R.id.v_wed_right)
    View vWedRight;
    @BindView(R.id.v_fri_left)
    View vFriLeft;
    @BindView(R.id.v_fri_right)
    View vFriRight;
    @BindView(R.id.v_title_top)
    View vTitleTop;
    @BindView(R.id.v_title_bottom)
    View vTitleBottom;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_item_title)
    LinearLayout llItemTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Null when the intent lacks the extra; the isEmpty checks then skip every request.
     */
    private String mScheduleId;
    private String mSchoolName;
    private String scheduleTitle = "";
    private String schedulePublishTime = "";
    private ScheduleAdapter scheduleAdapter;
    private List<List<ScheduleInfo>> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        ButterKnife.bind(this);
    }

    @Override
    public SchedulePresenter initPresenter(Context context) {
        return new SchedulePresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText(getResources().getString(R.string.schedule));
        mScheduleId = getIntent().getStringExtra("scheduleid");
        mSchoolName = getIntent().getStringExtra("schoolName");
        scheduleTitle = getIntent().getStringExtra("title");
        schedulePublishTime = getIntent().getStringExtra("time");

        tvSchoolname.setText(mSchoolName);
        ToolsLog.LogE("KKKKKKKK", mScheduleId + "====" + mSchoolName + "====" + scheduleTitle + "====" + schedulePublishTime + "====");
        if (!TextUtils.isEmpty(mScheduleId)) {
            getPresenter().getSchedule(mScheduleId);
        }

        if (!TextUtils.isEmpty(scheduleTitle)) tvTitle.setText(scheduleTitle);
        if (!TextUtils.isEmpty(schedulePublishTime)) tvTime.setText(schedulePublishTime);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Half-dp divider: density 2.0 gives 1 px, but density 1.5 gives 0.75, which the int cast
        // truncates to 0.
        recyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, (int) (0.5 * TDevice.getDensity(this)),
                getResources().getColor(R.color.textColor_level3)));

    }

    public void showData(List<List<ScheduleInfo>> infoList) {
        if (infoList != null && infoList.size() != 0) {
            // The month label comes from the device clock, not from the schedule: the second
            // dash-separated field of the current time is parsed, so a field of "03" gives 3.
            int month = Integer.parseInt(CalendarUtil.getCurrentTime().split("-")[1]);
            tvMonth.setText(month + "月");

            if (infoList != null && infoList.size() != 0) {

                if (infoList.get(0) != null) {
                    // The length of the first row decides how many day columns the header keeps.
                    int count = infoList.get(0).size();
                    // A count below 6 hides Friday, Saturday and both Friday dividers. A count of
                    // 6 meets only the next check, which hides Saturday and Friday's right divider
                    // but keeps Friday. A count of 7 or more hides nothing.
                    if (count < 6) {
                        tvSat.setVisibility(View.GONE);
                        vFriRight.setVisibility(View.GONE);
                        vFriLeft.setVisibility(View.GONE);
                        tvFri.setVisibility(View.GONE);
                    }
                    if (count < 7) {
                        tvSat.setVisibility(View.GONE);
                        vFriRight.setVisibility(View.GONE);
                    }
                }

                // A new adapter is created and set on every call, so a reload replaces the rows
                // instead of appending to them.
                scheduleAdapter = new ScheduleAdapter(R.layout.item_schedule, infoList, this);
                recyclerView.setAdapter(scheduleAdapter);
            }
        } else {
            showNoDataView(getResources().getString(R.string.noscheduleinfo));
        }
    }

    public void showFailure(String msg) {
        // msg is ignored; the fixed failure string is shown instead.
        showFailureView(getResources().getString(R.string.failloadagain), true);
    }

    public void dismissDialog() {
        dismissProgressDialog();
    }

    public void reloadData() {
        super.reloadData();
        // Without a schedule id there is nothing to request, so a reload does nothing beyond the
        // base class call.
        if (!TextUtils.isEmpty(mScheduleId)) {
            getPresenter().getSchedule(mScheduleId);
        }
    }

    public void showAddLoading() {
        showCustomLoading("正在加载");
    }

}
