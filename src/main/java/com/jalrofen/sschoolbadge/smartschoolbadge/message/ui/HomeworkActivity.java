/*
 * Shows a paged list of NoticeInfo items fetched through HomeworkPresenter, with pull-down refresh
 * and a load-more callback. Each onStart schedules a delayed handler message that goes back to
 * page 1, clears the adapter and calls loadData. loadData checks the intent's device id and the
 * logged-in user before asking the presenter for a page. showData takes a page of results: it
 * creates the adapter on the first non-empty page and appends later pages. showFailure,
 * dismissDialog and showAddLoading map presenter events onto the base activity's views.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.base.RecycleViewDivider;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.NoticeInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter.HomeworkPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.adapter.HomeworkAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.TDevice;
import com.valrerel.common.utils.ToastUtils;

import java.util.List;

public class HomeworkActivity extends BKMVPActivity<HomeworkPresenter> implements BGARefreshLayout.BGARefreshLayoutDelegate{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;

    private HomeworkAdapter homeworkAdapter;
    /**
     * Filled from the intent in initView, where getStringExtra returns null if an extra is absent;
     * the TextUtils.isEmpty checks treat null and "" alike.
     */
    private String mDid = "";
    private String mSchoolName = "";
    private String mTitle = "";
    private String mStudentId = "";
    /**
     * One-based page number sent to the presenter; every refresh path resets it to 1, and
     * load-more increments it before requesting.
     */
    private int currPage = 1;


    @Override
    public HomeworkPresenter initPresenter(Context context) {
        return new HomeworkPresenter(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mDid = getIntent().getStringExtra("did");
        mSchoolName = getIntent().getStringExtra("schoolName");
        mStudentId = getIntent().getStringExtra("studentId");

        mTitle = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(mTitle))mTitleBar.setTitleText(mTitle);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider is one dp converted to pixels by screen density, so density 2.0 gives 2 px.
        recyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, (int) (1 * TDevice.getDensity(this)),
                getResources().getColor(R.color.textColor_level3)));

        refreshLayout.setDelegate(this);
        refreshLayout.setPullDownRefreshEnable(true);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setIsShowLoadingMoreView(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Removing any pending message first means several onStart calls within 500 ms still
        // trigger only one reload, and each return to the screen starts again from page 1 instead
        // of keeping earlier pages.
        mHandler.removeMessages(12);
        mHandler.sendEmptyMessageDelayed(12,500);
    }

    public void showData(List<NoticeInfo> infoList) {
        // Stops the pull-down indicator before deciding what to show, so it ends even when the
        // page is empty.
        refreshLayout.endRefreshing();
        // Continues if the adapter already holds rows or the new page has rows, and shows the
        // no-data view only when both are empty. For example, after a refresh has cleared the
        // adapter, an empty page shows the no-data view, while an empty second page leaves the
        // existing rows untouched.
        if (homeworkAdapter != null && homeworkAdapter.getData() != null && homeworkAdapter.getData().size() != 0 ||
                infoList != null && infoList.size() != 0) {

            if (homeworkAdapter == null) {
                // On the first non-empty page the adapter is built around infoList and attached
                // once; later calls reuse it.
                homeworkAdapter = new HomeworkAdapter(R.layout.item_homework, infoList,this,mSchoolName);
                recyclerView.setAdapter(homeworkAdapter);

                homeworkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    }

                });
            } else {
                if (infoList != null && infoList.size() != 0){
                    // Later pages are appended, so any path that restarts at page 1 must clear the
                    // adapter first.
                    homeworkAdapter.addData(infoList);
                }
            }
        }else {
            showNoDataView(getResources().getString(R.string.nosysteminfo));
        }
    }

    public void showFailure(String msg) {
        // The msg argument is ignored and a fixed string resource is shown instead.
        showFailureView(getResources().getString(R.string.failloadagain), true);
    }

    public void dismissDialog() {
        dismissProgressDialog();
    }

    /**
     * Same reset as handler message 12: page 1, an empty adapter, then a fresh request.
     */
    public void reloadData() {
        super.reloadData();
        currPage = 1;
        if (homeworkAdapter != null){
            homeworkAdapter.clearData();
        }
        loadData();
    }

    public void showAddLoading() {
        showCustomLoading("正在加载");
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currPage = 1;
        if (homeworkAdapter != null){
            homeworkAdapter.clearData();
        }
        loadData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Incremented before the request so that loadData asks for the next page, whose rows
        // showData then appends.
        currPage ++;
        loadData();
        return false;
    }

    private void loadData() {
        // Without a device id the user sees a toast and no request is made; a missing user returns
        // without any message.
        if (TextUtils.isEmpty(mDid)) {
            ToastUtils.showToast(this, getResources().getString(R.string.adddevicefirst));
            return;
        }
        if (UserHelper.instance().getUser() == null)return;
        // Requests page currPage with 10 items per page for the intent's student id;
        // NoticeActivity passes "1" where this passes "3".
        getPresenter().getNotice(mStudentId,"3",currPage,10);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages keeps a delayed reload from running against the destroyed
        // activity.
        if (mHandler != null){
            mHandler.removeMessages(12);
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    // Message 12 reloads the list from the first page
    private Handler mHandler = new Handler() {
        // Runs on the thread that created the activity, because the no-argument Handler binds to
        // that thread's looper when the field is initialised.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int tag = msg.what;
            if (tag == 12) {
                currPage = 1;
                if (homeworkAdapter != null)homeworkAdapter.clearData();
                loadData();
            }

        }
    };
}
