/*
 * Shows a device's dynamic-info list in a swipe-menu list, where each row gets one right-side
 * delete button. The device id from the intent drives getDynamicInfo at startup and on reloadData.
 * The reply arrives in showData, which sets the list up on first use and replaces its data
 * afterwards. Tapping delete removes the row locally and asks the presenter to reject that item by
 * id. The agree and reject success methods only show toasts. Long-press dragging and
 * swipe-to-dismiss are turned off, and item-state changes only restyle row backgrounds.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.base.RecycleViewDivider;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.DynamicInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter.DynamicInfoPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.adapter.DynamicInfoAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.TDevice;
import com.valrerel.common.utils.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

import java.util.ArrayList;
import java.util.List;

public class DynamicInfoActivity extends BKMVPActivity<DynamicInfoPresenter> {

    private DynamicInfoAdapter dynamicInfoAdapter;

    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;

    /**
     * Holds the list last handed to the adapter. The delete handler removes rows from it by
     * adapter position.
     */
    private List<DynamicInfo> dynamicInfos = new ArrayList<>();
    private String mDid = "";
    private String mSchoolName="";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamicinfo);
        ButterKnife.bind(this);
    }

    protected void initView() {
        super.initView();
        mTitleBar.setTitleText(R.string.dynamicinfo);
        mSchoolName = getIntent().getStringExtra("schoolName");
        mDid = getIntent().getStringExtra("did");
        // Without a device id nothing is requested, and a toast asks the user to add a device.
        if(!TextUtils.isEmpty(mDid)) {
            getPresenter().getDynamicInfo(mDid);
        }else {
            ToastUtils.showToast(this, getResources().getString(R.string.adddevicefirst));
        }
    }

    @Override
    public DynamicInfoPresenter initPresenter(Context context) {
        return new DynamicInfoPresenter(context);
    }


    public void showData( List<DynamicInfo> data) {
        // A null or empty reply shows the no-data view and leaves any earlier rows and
        // dynamicInfos unchanged.
        if (data == null || data.size() == 0) {//没有数据
            showNoDataView(getResources().getString(R.string.nodynamicinfo));
        } else {
            // dynamicInfos is set to the same list that is passed to the adapter below, and the
            // delete handler removes the tapped row from it.
            dynamicInfos = data;
            if (dynamicInfoAdapter == null) {
                // The presenter is also passed to the adapter.
                dynamicInfoAdapter = new DynamicInfoAdapter(R.layout.item_dynamicinfo, data,this,getPresenter());
                // The swipe menu, layout, divider and item listeners are attached only once, when
                // the adapter is first created. Later replies only swap the data.
                recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
                recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayout.HORIZONTAL, (int) (TDevice.getDensity(this) * 1f), getResources().getColor(R.color.textColor_level3)));
                recyclerView.setAdapter(dynamicInfoAdapter);
                recyclerView.setOnItemMoveListener(getItemMoveListener());//事件拖动。
                recyclerView.setOnItemStateChangedListener(mOnItemStateChangedListener);
                recyclerView.setLongPressDragEnabled(false);//禁用长按拖动
                recyclerView.setItemViewSwipeEnabled(false);//禁用滑动删除功能
            } else {
                // Replaces the adapter's rows with the new reply.
                dynamicInfoAdapter.setNewData(data);
            }
        }
    }

    /**
     * 同意操作
     */
    public void showAgreeSuccess() {
        // Logs and shows the agreed text. The list itself is not changed here.
        Log.d("tag", "AgreeSuccess");
        ToastUtils.showToast(getApplicationContext(),getResources().getString(R.string.agreed));
    }

    /**
     * 拒绝操作
     */
    public void showRejectSuccess() {
        Log.d("tag", "RejectSuccess");
        ToastUtils.showToast(getApplicationContext(),getResources().getString(R.string.rejected));

    }

    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Closing the menu first collapses the row in every case, even for menu positions that
            // do nothing.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            mAdapterPosition = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition();
            // The item is read before any removal, so its id is still available for the request
            // below.
            DynamicInfo item = dynamicInfoAdapter.getData().get(mAdapterPosition);
            // Only the right-side menu's first item, the delete button from mSwipeMenuCreator,
            // acts. For example, tapping delete on row 2 removes dynamicInfos[2], redraws the
            // whole list, then calls rejectToAdd with that row's id as a string.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION&&menuPosition == 0) {
                dynamicInfos.remove(mAdapterPosition);
                dynamicInfoAdapter.notifyDataSetChanged();
                getPresenter().rejectToAdd(""+item.getId());
            }

        }
    };

    /**
     * Adapter position of the row whose menu was tapped last.
     */
    private int mAdapterPosition = 0;
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // The delete button is dp_70 wide in pixels and as tall as its row, the same for every
            // row position.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(DynamicInfoActivity.this)
                    .setBackground(R.drawable.shape_delete)
                    .setText(getResources().getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };
    protected OnItemMoveListener getItemMoveListener() {
        return new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 不同的ViewHolder不能拖拽
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                    return false;
                }

                // 真实的Position：通过ViewHolder拿到的position都需要减掉HeaderView的数量。

                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();

                int fromRealPosition = fromPosition - recyclerView.getHeaderItemCount();
                int toRealPosition = toPosition - recyclerView.getHeaderItemCount();

                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

                int adapterPosition = srcHolder.getAdapterPosition();
                int adapterRealPosition = adapterPosition - recyclerView.getHeaderItemCount();
            }
        };
    }
    private OnItemStateChangedListener mOnItemStateChangedListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // While dragged, a row gets the pressed white colour. Back at idle it gets the
            // select_white drawable again. The swipe state changes nothing.
            if (actionState == OnItemStateChangedListener.ACTION_STATE_DRAG) {
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(DynamicInfoActivity.this, R.color.white_pressed));
            } else if (actionState == OnItemStateChangedListener.ACTION_STATE_SWIPE) {
            } else if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE) {
                ViewCompat.setBackground(viewHolder.itemView, ContextCompat.getDrawable(DynamicInfoActivity.this, R.drawable.select_white));
            }
        }
    };
    public void showFailure(String error) {
        // The error text is ignored, and the fixed retry message is shown.
        showFailureView(getResources().getString(R.string.failloadagain), true);
    }

    public void dismissDialog() {
        dismissProgressDialog();
    }

    @Override
    public void reloadData() {
        super.reloadData();
        // Uses the same guard as initView: it fetches only when there is a device id, otherwise it
        // shows a toast.
        if (!TextUtils.isEmpty(mDid)) {
            getPresenter().getDynamicInfo(mDid);
        } else {
            ToastUtils.showToast(this, getResources().getString(R.string.adddevicefirst));
        }
    }

    public void showAddLoading() {
        // Shows the custom loading dialog with a fixed loading text.
        showCustomLoading("正在加载");
    }


}
