/*
 * Shows one device's system messages as a paged list with pull-to-refresh. initView reads the
 * device id and school name from the launching intent and sets up the list and the refresh
 * control. It then calls loadData, which asks the presenter for page currPage with 10 items.
 * Results arrive through the public methods showData, showFailure and dismissDialog. Pull-down
 * refresh and reloadData both reset currPage to 1 and clear the adapter before fetching, because
 * showData only appends to an adapter that already exists.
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
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SystemInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter.SystemInfoPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.adapter.SystemInfoAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.TDevice;
import com.valrerel.common.utils.ToastUtils;

import java.util.List;

public class SystemInfoActivity extends BKMVPActivity<SystemInfoPresenter> implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;

    /**
     * Created on the first non-empty page in showData and null until then, so every use checks for
     * null first.
     */
    private SystemInfoAdapter schoolInfoAdapter;
    /**
     * Device id taken from the intent extra "did"; loadData sends no request while it is null or
     * empty.
     */
    private String mDid = "";

    private String mSchoolName = "";

    /**
     * 1-based page number sent with each request; refresh and reload reset it to 1, and load-more
     * increases it.
     */
    private int currPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_systeminfo);
        // Fills the @BindView fields; recyclerView and refreshLayout stay null until this runs, so
        // any code that touches them must come after it.
        ButterKnife.bind(this);
    }

    @Override
    public SystemInfoPresenter initPresenter(Context context) {
        return new SystemInfoPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText(R.string.systeminfo);
        // getStringExtra returns null when the extra is missing; loadData's TextUtils.isEmpty
        // check covers that case.
        mDid = getIntent().getStringExtra("did");
        mSchoolName = getIntent().getStringExtra("schoolName");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Divider thickness is one dp converted to pixels and truncated: density 3.0 gives 3 px,
        // density 1.5 gives 1 px.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, (int) (1.0 * TDevice.getDensity(SystemInfoActivity.this)),
                getResources().getColor(R.color.textColor_level3)));
        refreshLayout.setDelegate(this);
        //  设置下拉刷新是否可用,false表示禁止(默认为true)
        refreshLayout.setPullDownRefreshEnable(true);
        // 创建刷新控件的UI
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setIsShowLoadingMoreView(false);
        loadData();
    }

    public void showData(List<SystemInfo> datas) {
        // Stops the pull-down indicator before anything else, so it ends even when the page is
        // empty.
        refreshLayout.endRefreshing();
        // The no-data view appears only when nothing is shown yet and the new page is also empty;
        // for example, an empty page 2 that follows 10 rows leaves the list unchanged.
        if ((schoolInfoAdapter == null || schoolInfoAdapter.getData() == null || schoolInfoAdapter.getData().size() == 0) &&
                (datas == null || datas.size() == 0)) {
            showNoDataView(getResources().getString(R.string.nosysteminfo));
        } else {
            if (schoolInfoAdapter == null) {
                // The first non-empty page becomes the adapter's initial list; later pages are
                // appended through addData.
                schoolInfoAdapter = new SystemInfoAdapter(R.layout.item_systeminfo, datas, this, mSchoolName);
                recyclerView.setAdapter(schoolInfoAdapter);
                schoolInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    }
                });
            } else {
                // A null or empty page adds nothing to a list that already exists.
                if (datas != null && datas.size() != 0) {
                    schoolInfoAdapter.addData(datas);
                }
            }
        }
    }

    public void showFailure(String msg) {
        // Shows a fixed retry message taken from resources rather than msg.
        showFailureView(getResources().getString(R.string.failloadagain), true);
    }

    public void dismissDialog() {
        dismissProgressDialog();
    }

    @Override
    public void reloadData() {
        super.reloadData();
        // Resets to page 1 and an emptied list; without the clear, showData would append page 1
        // after the old rows.
        currPage = 1;
        if (schoolInfoAdapter != null) {
            schoolInfoAdapter.clearData();
        }
        loadData();
    }

    public void showAddLoading() {
        showCustomLoading("正在加载");
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Does the same reset as reloadData, so a pull-down refresh replaces the rows instead of
        // adding to them.
        currPage = 1;
        if (schoolInfoAdapter != null) {
            schoolInfoAdapter.clearData();
        }
        loadData();

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page number goes up before the request is made.
        currPage++;
        loadData();
        return false;
    }

    private void loadData() {
        // Without a device id, the user is told to add a device first and no request is made.
        if (TextUtils.isEmpty(mDid)) {
            ToastUtils.showToast(this, getResources().getString(R.string.adddevicefirst));
            return;
        }
        // With no logged-in user, the method returns without making a request.
        if (UserHelper.instance().getUser() == null)
            return;
        // Requests 10 items of page currPage; the user id is sent as a decimal string.
        getPresenter().getSystemInfo(mDid, UserHelper.instance().getUser().getId() + "", currPage, 10);
    }
}
