package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.GradeInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter.GradePresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter.GradeAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.CustomDatePicker;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩查询 of the current badge's child between two exam dates ("yyyy-MM-dd", either left open),
 * newest first.
 */
public class GradeActivity extends BKMVPActivity<GradePresenter> {

    @BindView(R.id.tv_begin)
    TextView tvBegin;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.rv_grade)
    RecyclerView rvGrade;

    private GradeAdapter mAdapter;
    /** The range sent; "" is open. */
    private String mBegin = "";
    private String mEnd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade);
    }

    @Override
    public GradePresenter initPresenter(Context context) {
        return new GradePresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("成绩查询");
        mAdapter = new GradeAdapter(R.layout.item_grade, new ArrayList<GradeInfo>(), this);
        rvGrade.setLayoutManager(new LinearLayoutManager(this));
        rvGrade.setAdapter(mAdapter);
        loadData(true);
    }

    @OnClick({R.id.tv_begin, R.id.tv_end})
    public void onViewClicked(final View view) {
        String now = CalendarUtil.getAllCurrentTime().substring(0, 16);
        String shown = view.getId() == R.id.tv_begin ? mBegin : mEnd;
        CustomDatePicker picker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                String day = time.substring(0, 10);
                if (view.getId() == R.id.tv_begin) {
                    mBegin = day;
                    tvBegin.setText(day);
                } else {
                    mEnd = day;
                    tvEnd.setText(day);
                }
                loadData(true);
            }
        }, "2016-01-01 00:00", now);
        picker.show(TextUtils.isEmpty(shown) ? now : shown + " 00:00");
    }

    private void loadData(boolean isFirst) {
        if (DeviceHelper.instance().getCurrentDev() == null) {
            toast(getResources().getString(R.string.adddevicefirst));
            return;
        }
        if (!TextUtils.isEmpty(mBegin) && !TextUtils.isEmpty(mEnd) && mBegin.compareTo(mEnd) > 0) {
            toast("开始日期不能晚于结束日期");
            return;
        }
        // The end day is taken whole.
        getPresenter().getGrade(DeviceHelper.instance().getCurrentDev().getStudentId() + "", mBegin,
                TextUtils.isEmpty(mEnd) ? "" : mEnd + " 23:59:59", isFirst);
    }

    @Override
    public void reloadData() {
        super.reloadData();
        loadData(true);
    }

    public void showData(List<GradeInfo> list) {
        super.reloadData();
        mAdapter.setNewData(list);
        if (list == null || list.isEmpty()) {
            toast("暂无成绩");
        }
    }

    public void showFailure(String msg) {
        showFailureView(getResources().getString(R.string.failloadagain), true);
    }
}
