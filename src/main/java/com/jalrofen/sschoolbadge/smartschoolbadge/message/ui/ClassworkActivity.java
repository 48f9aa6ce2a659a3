/*
 * Lists homework and review notices for one student in a pull-to-refresh list. Each load asks the
 * presenter for two notice types, "2" and "4", with a page size of 10. Replies arrive in showData
 * and showData2, which feed one shared HomeworkAdapter: the first reply creates the adapter and
 * the other appends to it. A load happens 500 ms after each onStart through mHandler message 12,
 * on pull-down refresh, and on reloadData. Each of these resets to page 1 and clears the adapter
 * first.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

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
import com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter.ClassworkPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.adapter.HomeworkAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.TDevice;
import com.valrerel.common.utils.ToastUtils;

import java.util.List;

/**
 * 家庭作业
 */
public class ClassworkActivity extends BKMVPActivity<ClassworkPresenter> implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;

    /**
     * Device id from the intent. An empty value blocks every load in loadData and shows a toast
     * instead.
     */
    private String mDid = "";

    private HomeworkAdapter homeworkAdapter;
    /**
     * notifylist holds the last review reply and notilist the last homework reply. Each show
     * method checks the other type's list before choosing the no-data view.
     */
    private List<NoticeInfo> notifylist;
    private List<NoticeInfo> notilist;
    /**
     * 1-based page number, sent with both requests.
     */
    private int currPage = 1;
    private String mSchoolName = "";
    private String mTitle = "";
    private String mStudentId = "";

    @Override
    public ClassworkPresenter initPresenter(Context context) {
        return new ClassworkPresenter(context);
    }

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
        if(!TextUtils.isEmpty(mTitle)) {
            mTitleBar.setTitleText(mTitle);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider is one density-independent pixel converted with the screen density. For
        // example, it is 3 px at density 3.0.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayout.HORIZONTAL, (int) (TDevice.getDensity(this) * 1f), getResources().getColor(R.color.textColor_level3)));
        refreshLayout.setDelegate(this);
        refreshLayout.setPullDownRefreshEnable(true);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        // The load-more footer is hidden, so pages beyond 1 come only through
        // onBGARefreshLayoutBeginLoadingMore.
        refreshLayout.setIsShowLoadingMoreView(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Removing any pending message 12 first means rapid repeated starts trigger one load, not
        // several.
        mHandler.removeMessages(12);
        mHandler.sendEmptyMessageDelayed(12, 500);
    }

    public void showData(List<NoticeInfo> data) {
        notilist = data;
        refreshLayout.endRefreshing();
        // The no-data view needs all three to be empty: the adapter, this reply, and the last
        // review reply. On the first load, if both replies are empty, the first to arrive already
        // shows the view because the other list is still null, and the second shows it again.
        if ((homeworkAdapter == null || homeworkAdapter.getData() == null || homeworkAdapter.getData().size() == 0) && (data == null || data.size() == 0) && (notifylist == null || notifylist.size() == 0)) {
            showNoDataView(getResources().getString(R.string.nosysteminfo));
            return;
        }
        if (homeworkAdapter == null) {
            // Whichever reply arrives first creates the adapter with its list. The click listener
            // is attached but has an empty body.
            homeworkAdapter = new HomeworkAdapter(R.layout.item_homework, data, this,mSchoolName);
            recyclerView.setAdapter(homeworkAdapter);
            homeworkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        } else {
            if(data != null && data.size() != 0) {
                // Later non-empty replies append, so after a reset the list holds both types in
                // arrival order.
                homeworkAdapter.addData(data);
            }
        }
    }

    /**
     * 点评
     */
    public void showData2(List<NoticeInfo> data) {
        // Follows the same flow as showData for review notices. Only the stored list and the list
        // checked for emptiness are swapped.
        notifylist = data;
        refreshLayout.endRefreshing();
        if ((homeworkAdapter == null || homeworkAdapter.getData() == null || homeworkAdapter.getData().size() == 0) && (data == null || data.size() == 0) && (notilist == null || notilist.size() == 0)) {
            showNoDataView(getResources().getString(R.string.nosysteminfo));
            return;
        }
        if (homeworkAdapter == null) {
            homeworkAdapter = new HomeworkAdapter(R.layout.item_homework, data, this,mSchoolName);
            recyclerView.setAdapter(homeworkAdapter);
            homeworkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        } else {
            if(data != null && data.size() != 0) {
                homeworkAdapter.addData(data);
            }
        }
    }

    public void showFailure(String msg) {
        // The message argument is ignored, and the fixed retry text is shown.
        showFailureView(getResources().getString(R.string.failloadagain), true);
    }

    public void dismissDialog() {
        dismissProgressDialog();
    }

    public void reloadData() {
        super.reloadData();
        // Performs the same reset as pull-down refresh: page 1 and an empty adapter before
        // loading.
        currPage = 1;
        if (homeworkAdapter != null) {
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
        if (homeworkAdapter != null) {
            homeworkAdapter.clearData();
        }
        loadData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page advances before the request, and nothing here rolls it back if the request
        // fails.
        currPage++;
        loadData();
        return false;
    }

    private void loadData() {
        // Guards: an empty device id shows a toast, and a missing logged-in user returns silently.
        // The requests themselves use mStudentId, not mDid.
        if (TextUtils.isEmpty(mDid)) {
            ToastUtils.showToast(this, getResources().getString(R.string.adddevicefirst));
            return;
        }
        if (UserHelper.instance().getUser() == null) {
            return;
        }
        // Both types use the same page number, so paging keeps them in step.
        getPresenter().getNotice(mStudentId, "2", currPage, 10);//家庭作业
        getPresenter().getNotice2(mStudentId, "4", currPage, 10);//点评
    }

    /**
     * This Handler is created while the activity is constructed, so it uses the main thread's
     * looper and handleMessage runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 12 is handled. It performs the same reset and load as pull-down
            // refresh.
            if (msg.what == 12) {
                currPage = 1;
                if (homeworkAdapter != null) {
                    homeworkAdapter.clearData();
                }
                loadData();
            }
        }
    };

    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeMessages(12);
            // Clearing all pending messages stops a delayed load from running after the activity
            // is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
