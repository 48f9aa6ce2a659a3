/*
 * Shows a paged list of NoticeInfo items fetched through NoticePresenter, with pull-down refresh
 * and a load-more callback. Unlike HomeworkActivity, it makes its first request directly at the
 * end of initView and has no handler or onStart reload. Every refresh path resets currPage to 1
 * and clears the adapter before calling loadData. loadData checks the device id and the user, then
 * asks the presenter for a page. showData builds the adapter on the first non-empty page and
 * appends later ones.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.ui;

import android.content.Context;
import android.os.Bundle;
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
import com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter.NoticePresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.adapter.NoticeAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.TDevice;
import com.valrerel.common.utils.ToastUtils;

import java.util.List;

public class NoticeActivity extends BKMVPActivity<NoticePresenter> implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;

    private NoticeAdapter noticeAdapter;
    private String mDid = "";
    private String mSchoolName = "";
    private String mTitle = "";
    private String mStudentId = "";
    /**
     * One-based page index: reset to 1 on refresh and on reload, and incremented by load-more.
     */
    private int currPage = 1;


    @Override
    public NoticePresenter initPresenter(Context context) {
        return new NoticePresenter(context);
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
        if (!TextUtils.isEmpty(mTitle)) mTitleBar.setTitleText(mTitle);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // One-dp divider converted to pixels by screen density, so density 3.0 gives 3 px.
        recyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, (int) (1 * TDevice.getDensity(this)),
                getResources().getColor(R.color.textColor_level3)));

        refreshLayout.setDelegate(this);
        refreshLayout.setPullDownRefreshEnable(true);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setIsShowLoadingMoreView(false);

        // This is the only automatic load and runs once when the views are set up; later loads
        // come from pull-down, load-more or reloadData.
        loadData();

    }

    public void showData(List<NoticeInfo> infoList) {
        refreshLayout.endRefreshing();
        // Proceeds when the adapter already has rows or the page is non-empty. For example, an
        // empty first page shows the no-data view, while an empty later page changes nothing.
        if (noticeAdapter != null && noticeAdapter.getData() != null && noticeAdapter.getData().size() != 0 ||
                infoList != null && infoList.size() != 0) {

            if (noticeAdapter == null) {
                // Built once around the first non-empty list; later pages go through addData.
                noticeAdapter = new NoticeAdapter(R.layout.item_notice, infoList, this, mSchoolName);
                recyclerView.setAdapter(noticeAdapter);

                noticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    }

                });
            } else {
                if (infoList != null && infoList.size() != 0) {
                    noticeAdapter.addData(infoList);
                }
            }
        } else {
            showNoDataView(getResources().getString(R.string.nosysteminfo));
        }
    }

    public void showFailure(String msg) {
        // msg is not used; the fixed failure string is shown instead.
        showFailureView(getResources().getString(R.string.failloadagain), true);
    }

    public void dismissDialog() {
        dismissProgressDialog();
    }

    /**
     * Resets paging and clears the rows on screen so that the page-1 result replaces them instead
     * of being appended.
     */
    public void reloadData() {
        super.reloadData();
        currPage = 1;
        if (noticeAdapter != null) {
            noticeAdapter.clearData();
        }
        loadData();
    }

    public void showAddLoading() {
        showCustomLoading("正在加载");
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currPage = 1;
        if (noticeAdapter != null) {
            noticeAdapter.clearData();
        }
        loadData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The next page number is set before loadData, so its result is appended after the rows
        // already shown.
        currPage++;
        loadData();
        return false;
    }


    private void loadData() {
        // A missing device id gives a toast and no request; a missing user returns without any
        // message.
        if (TextUtils.isEmpty(mDid)) {
            ToastUtils.showToast(this, getResources().getString(R.string.adddevicefirst));
            return;
        }
        if (UserHelper.instance().getUser() == null) return;
        // The page size is fixed at 10, and the second argument is "1" here where HomeworkActivity
        // passes "3".
        getPresenter().getNotice(mStudentId, "1", currPage, 10);

    }

}
