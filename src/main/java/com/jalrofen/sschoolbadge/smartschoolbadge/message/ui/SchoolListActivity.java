/*
 * Shows the school's messages for the student named by the "studentId" intent extra. initView asks
 * the presenter for page 1 of up to 50 messages with an empty keyword, and showData turns each
 * returned SchoolInfo into a list row of title and text. showScheduleAbstract and showFailure are
 * the other two results this screen takes.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlSchoolMenu;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter.SchoolListAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SchoolInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.StudentInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter.SchoolInfoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校消息: the school's messages for the child of the "studentId" extra, one a row.
 */
public class SchoolListActivity extends BKMVPActivity<SchoolInfoPresenter> {

    @BindView(R.id.rv_school)
    RecyclerView rvSchool;

    private SchoolListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_list);
    }

    @Override
    public SchoolInfoPresenter initPresenter(Context context) {
        return new SchoolInfoPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("学校消息");
        // The adapter starts empty; rows arrive only through showData.
        mAdapter = new SchoolListAdapter(R.layout.item_school_list, new ArrayList<MdlSchoolMenu>(), this, "");
        rvSchool.setLayoutManager(new LinearLayoutManager(this));
        rvSchool.setAdapter(mAdapter);
        getPresenter().getSchoolInfo(getIntent().getStringExtra("studentId"), "", 1, 50);
    }

    public void showData(List<SchoolInfo> list) {
        List<MdlSchoolMenu> rows = new ArrayList<>();
        if (list != null) {
            for (SchoolInfo info : list) {
                // Only title and text are carried over; the other row fields are left as 0, empty
                // text or false.
                rows.add(new MdlSchoolMenu(0, info.getJobTitle(), info.getPublishContent(), "", false, "", ""));
            }
        }
        // A null list clears the screen to no rows rather than keeping the old ones.
        mAdapter.setNewData(rows);
    }

    public void showScheduleAbstract(StudentInfo info) {
        // Only closes the progress dialog; the summary itself is not shown.
        dismissProgressDialog();
    }

    public void showFailure(String msg) {
        // Shows the fixed noscheduleinfo text; msg itself is not displayed.
        toast(getResources().getString(R.string.noscheduleinfo));
    }
}
