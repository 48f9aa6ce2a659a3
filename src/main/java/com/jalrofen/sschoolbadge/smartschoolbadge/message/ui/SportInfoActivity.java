/*
 * Shows one child's daily steps. initView reads the student id and the start and end dates from
 * the intent and asks the presenter for the steps of that range. showData hands the returned list
 * of SportInfo, one per day, to a BaseQuickAdapter that renders a date and a step count on each
 * row. A failed load shows a generic retry message.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SportInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter.SportInfoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动信息: the steps, day by day, of the child of the "studentId" extra from the "startTime" to
 * the "endTime" extra ("yyyy-MM-dd").
 */
public class SportInfoActivity extends BKMVPActivity<SportInfoPresenter> {

    @BindView(R.id.rv_sport)
    RecyclerView rvSport;

    private SportAdapter mAdapter;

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
        // Starts with no rows, so the list stays empty until the first answer arrives.
        mAdapter = new SportAdapter(new ArrayList<SportInfo>());
        rvSport.setLayoutManager(new LinearLayoutManager(this));
        rvSport.setAdapter(mAdapter);
        getPresenter().getSportInfo(getIntent().getStringExtra("studentId"),
                getIntent().getStringExtra("startTime"), getIntent().getStringExtra("endTime"), true);
    }

    public void showData(List<SportInfo> list) {
        // Replaces any rows shown before with the new list, in the order the list holds them.
        mAdapter.setNewData(list);
    }

    public void showFailure(String msg) {
        // The message passed in is ignored; the fixed failloadagain text is shown instead.
        toast(getResources().getString(R.string.failloadagain));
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
            // Steps get the 步 unit appended, so a day with 3250 steps reads "3250 步".
            helper.setText(R.id.tv_date, item.getDate())
                    .setText(R.id.tv_steps, item.getFootSize() + " 步");
        }
    }
}
