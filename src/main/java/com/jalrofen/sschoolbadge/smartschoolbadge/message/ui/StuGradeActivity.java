/*
 * Lists a student's exam results ten at a time, with pull-down refresh and load-more paging.
 * currPage is the page being asked for: refresh and reloadData reset it to 1, and load-more raises
 * it before asking. showData or showFailure lower it again when a later page comes back empty or
 * fails, so the next load-more asks for the same page again. Nothing is requested until both the
 * did and the studentId extras are present.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.GradeInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter.GradePresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.CalendarUtil;
import com.valrerel.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试成绩 of one student, a page of ten at a time, newest first. Started from the school tab,
 * the "me" grid and the app manager with "did", "studentId", "schoolName", "className",
 * "position" and "title".
 */
public class StuGradeActivity extends BKMVPActivity<GradePresenter> implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private static final int PAGE_SIZE = 10;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;

    private GradeListAdapter mAdapter;
    private String mDid = "";
    private String mStudentId = "";
    /** Page asked for, from 1. */
    private int currPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_grade);
    }

    @Override
    public GradePresenter initPresenter(Context context) {
        return new GradePresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mDid = getIntent().getStringExtra("did");
        mStudentId = getIntent().getStringExtra("studentId");
        String title = getIntent().getStringExtra("title");
        // An empty or missing title extra falls back to 考试成绩.
        mTitleBar.setTitleText(TextUtils.isEmpty(title) ? "考试成绩" : title);

        mAdapter = new GradeListAdapter(new ArrayList<GradeInfo>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setDelegate(this);
        refreshLayout.setPullDownRefreshEnable(true);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        loadData();
    }

    private void loadData() {
        // Without a badge or a student id no request is made, and the user is told to add a device
        // first.
        if (TextUtils.isEmpty(mDid) || TextUtils.isEmpty(mStudentId)) {
            ToastUtils.showToast(this, getResources().getString(R.string.adddevicefirst));
            return;
        }
        getPresenter().getGarde(mStudentId, currPage, PAGE_SIZE);
    }

    @Override
    public void reloadData() {
        super.reloadData();
        currPage = 1;
        // The old rows are cleared before the new first page is asked for, so a failure leaves an
        // empty list under the failure view.
        mAdapter.setNewData(new ArrayList<GradeInfo>());
        loadData();
    }

    /**
     * The first page replaces the list and later pages are appended; an empty first page shows
     * the no-data text.
     */
    public void showData(List<GradeInfo> list) {
        // Both spinners are ended, whichever kind of load this answer belongs to.
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        if (currPage == 1) {
            mAdapter.setNewData(list == null ? new ArrayList<GradeInfo>() : list);
            if (list == null || list.isEmpty()) {
                showNoDataView("暂无成绩");
            }
        } else if (list != null && !list.isEmpty()) {
            mAdapter.addData(list);
        } else {
            // An empty later page means the end of the list: currPage goes back, e.g. from 3 to 2,
            // so the next load-more asks for page 3 again.
            currPage--;
            toast("没有更多了");
        }
    }

    public void showFailure(String msg) {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        // A failed later page keeps the rows already shown and steps currPage back; only a failed
        // first page replaces the screen with the retry view.
        if (currPage > 1) {
            currPage--;
            toast(msg);
        } else {
            showFailureView(getResources().getString(R.string.failloadagain), true);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Page 1 replaces the list in showData, so the refreshed rows are not appended to the old
        // ones.
        currPage = 1;
        loadData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        currPage++;
        loadData();
        // Returning true keeps the load-more view showing until showData or showFailure ends it.
        return true;
    }

    /**
     * One result a row: exam and subject, school, time and score.
     */
    private static class GradeListAdapter extends BaseQuickAdapter<GradeInfo, BaseViewHolder> {

        GradeListAdapter(List<GradeInfo> data) {
            super(R.layout.item_grade, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GradeInfo item) {
            // A null time becomes empty text so the checks below can run.
            String time = item.getSroTime() == null ? "" : item.getSroTime();
            // A time without ":" or "-" is epoch milliseconds.
            if (time.length() > 0 && !time.contains(":") && !time.contains("-")) {
                try {
                    time = CalendarUtil.getTime("yyyy-MM-dd HH:mm", Long.parseLong(time));
                } catch (NumberFormatException e) {
                    // Text that is not a number is shown as it came.
                    e.printStackTrace();
                }
            }
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_schoolname, item.getSchoolName())
                    .setText(R.id.tv_time, time)
                    .setText(R.id.tv_score, item.getScore());
        }
    }
}
