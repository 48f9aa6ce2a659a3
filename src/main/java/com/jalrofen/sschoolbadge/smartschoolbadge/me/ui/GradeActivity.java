/*
 * Shows a grade list for one student. initView puts an adapter over an empty list, then asks
 * GradePresenter for grades using the "studentId", "begin" and "end" extras. A successful reply
 * arrives through showData, which swaps the whole list. A failed load arrives through showFailure,
 * which toasts a generic retry message and leaves the list as it was.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.GradeInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter.GradePresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter.GradeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩查询 of the child of the "studentId" extra between the "begin" and "end" extras (either left
 * open).
 */
public class GradeActivity extends BKMVPActivity<GradePresenter> {

    @BindView(R.id.rv_grade)
    RecyclerView rvGrade;

    private GradeAdapter mAdapter;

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
        // The adapter starts on an empty list so the screen can draw before the reply comes;
        // showData later replaces that list through setNewData.
        mAdapter = new GradeAdapter(R.layout.item_grade, new ArrayList<GradeInfo>(), this);
        rvGrade.setLayoutManager(new LinearLayoutManager(this));
        rvGrade.setAdapter(mAdapter);
        // getStringExtra gives null for any extra the caller left out, and that null is passed on
        // to the presenter.
        getPresenter().getGrade(getIntent().getStringExtra("studentId"), getIntent().getStringExtra("begin"),
                getIntent().getStringExtra("end"), true);
    }

    public void showData(List<GradeInfo> list) {
        mAdapter.setNewData(list);
    }

    public void showFailure(String msg) {
        toast(getResources().getString(R.string.failloadagain));
    }
}
