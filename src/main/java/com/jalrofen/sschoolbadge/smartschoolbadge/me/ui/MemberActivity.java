/*
 * Lists the family members of the current device and lets the user change their own relationship
 * or, when allowed, delete other members. initView sets up the swipe list and asks the presenter
 * for members. showData fills or refreshes the adapter and decides whether rows get a delete menu.
 * A delete tap records its row in mAdapterPosition before calling the presenter, and deleteSuccess
 * later removes that row. Tapping the user's own row opens ChoiceRelationActivity, and a matching
 * result makes reloadData fetch the list again.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.base.RecycleViewDivider;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.ChoiceRelationActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.MemberInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter.MemberPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter.MemberListAdatper;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.TDevice;
import com.valrerel.common.utils.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

import java.util.List;

public class MemberActivity extends BKMVPActivity<MemberPresenter> {

    @BindView(R.id.rv_member)
    SwipeMenuRecyclerView rvMember;
    /**
     * Row of the last delete request, written by the menu listener and read by deleteSuccess; a
     * second delete before the first answer overwrites it.
     */
    private int mAdapterPosition = 0;
    private MemberListAdatper adatper;
    /**
     * User id read from preferences in initView; stays -1 before that and when no id is stored.
     */
    private long mUserId = -1;
    private List<MemberInfo> mList;
    /**
     * A dragged row is shown in the pressed colour and gets its selector background back when it
     * goes idle; swipe state changes nothing.
     */
    private OnItemStateChangedListener mOnItemStateChangedListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState == OnItemStateChangedListener.ACTION_STATE_DRAG) {
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(MemberActivity.this, R.color.white_pressed));
            } else if (actionState == OnItemStateChangedListener.ACTION_STATE_SWIPE) {
            } else if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE) {
                ViewCompat.setBackground(viewHolder.itemView, ContextCompat.getDrawable(MemberActivity.this, R.drawable.select_white));
            }
        }
    };
    /**
     * Only the first right-side item, the delete entry from mSwipeMenuCreator, sends a request,
     * and never for a row whose user id equals mUserId. The member's id is sent as a string.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            mAdapterPosition = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition();
            MemberInfo remove = adatper.getData().get(mAdapterPosition);
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION && menuPosition == 0 && remove.getUserId() != mUserId) {
                getPresenter().deleteMember(remove.getId() + "");
            }
        }
    };
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

            // Each row gets a single full-height delete item with white text on the right; it is
            // menu position 0 in mMenuItemClickListener.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(MemberActivity.this).setBackground(R.drawable.shape_delete).setText(getResources().getString(R.string.delete)).setTextColor(Color.WHITE)
                    .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        ButterKnife.bind(this);
    }

    @Override
    public MemberPresenter initPresenter(Context context) {
        return new MemberPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("家庭成员");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMember.setLayoutManager(mLayoutManager);

        // The thickness passed is TDevice.getDensity truncated to an int, so a density of 2.75
        // gives 2 pixels.
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                (int) (1.0f * TDevice.getDensity(this)), getResources().getColor(R.color.color_divider_recyclerview));
        rvMember.addItemDecoration(recycleViewDivider);
        rvMember.setOnItemMoveListener(getItemMoveListener());
        rvMember.setOnItemStateChangedListener(mOnItemStateChangedListener);
        // Long-press dragging and swipe-to-dismiss are off; deletion goes through the swipe menu
        // that showData may attach.
        rvMember.setLongPressDragEnabled(false);
        rvMember.setItemViewSwipeEnabled(false);
        rvMember.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Only the signed-in user's own row reacts, passing its current relationship to
                // the device; request code 0x1002 is matched in onActivityResult. This check uses
                // UserHelper's user, while the delete rules compare with mUserId from preferences.
                MemberInfo memberInfo = mList.get(position);
                if (memberInfo.getUserId() == UserHelper.instance().getUser().getId()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("relation", DeviceHelper.instance().getCurrentDev().getRelationship());
                    openActivityForResult(ChoiceRelationActivity.class, bundle, 0x1002);
                }
            }
        });
        mUserId = SharedPreferencesManager.getLong("userid", -1);
        // A device with an empty id requests nothing and shows no message; with no device at all
        // the user is told to add one first.
        if (null != DeviceHelper.instance().getCurrentDev()) {
            if (TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getDid())) {
                return;
            }
            getPresenter().getMember(DeviceHelper.instance().getCurrentDev().getDid());
        } else {
            ToastUtils.showToast(this, getResources().getString(R.string.adddevicefirst));
        }
    }

    public void showData(List<MemberInfo> memberInfos) {
        // A null or empty list shows the no-data view and leaves any existing adapter and mList as
        // they were.
        if (memberInfos == null || memberInfos.size() == 0) {
            showNoDataView(getResources().getString(R.string.noleaveinfo));
            return;
        }
        boolean enable = false;
        for (int i = 0; i < memberInfos.size(); i++) {
            MemberInfo memberInfo = memberInfos.get(i);
            if (memberInfo != null && mUserId == memberInfo.getUserId()) {
                // The user's own row cannot be deleted: its delete menu is ignored (see above).
                if (memberInfo.getType() == 1) {
                    enable = true;
                }
            }
        }
        // Only when the user's own entry has type 1 do the rows get delete menus (recyclerview-swipe
        // 1.1.4 takes the menu creator when the adapter is first set and cannot drop it later).
        if (enable) {
            rvMember.setSwipeMenuCreator(mSwipeMenuCreator);
            rvMember.setSwipeMenuItemClickListener(mMenuItemClickListener);
        }
        // mList is set to the list just handed to the adapter, because row clicks and
        // deleteSuccess index into it by adapter position.
        mList = memberInfos;
        // The adapter is created and attached on the first non-empty load; later loads replace its
        // data with setNewData.
        if (null == adatper) {
            adatper = new MemberListAdatper(R.layout.item_member, memberInfos, this);
            rvMember.setAdapter(adatper);
        } else
            adatper.setNewData(memberInfos);
    }

    public void deleteSuccess() {
        // The bounds check skips the removal when the list has shrunk since the delete was sent,
        // for example after a reload; the success toast still appears.
        if (mAdapterPosition < mList.size()) {
            adatper.remove(mAdapterPosition);
        }
        adatper.notifyDataSetChanged();
        ToastUtils.showToast(this, getResources().getString(R.string.deletesuccess));
    }

    /**
     * Allows moves only between rows of the same view type and refuses any other move.
     */
    protected OnItemMoveListener getItemMoveListener() {
        return new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType())
                    return false;
                int fromPosition = srcHolder.getAdapterPosition() - rvMember.getHeaderItemCount();
                int toPosition = targetHolder.getAdapterPosition() - rvMember.getHeaderItemCount();
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                int position = srcHolder.getAdapterPosition() - rvMember.getHeaderItemCount();
                int count = rvMember.getHeaderItemCount();
                if (position < count) {
                    return;
                }
            }
        };
    }

    public void showFailure(String message) {
        showFailureView(getResources().getString(R.string.failloadagain), true);
    }

    public void deleteFailure() {
        ToastUtils.showToast(this, getResources().getString(R.string.deletefailure));
    }

    public void dismissDialog() {
        dismissProgressDialog();
    }

    @Override
    public void reloadData() {
        super.reloadData();
        // Repeats the fetch from initView; unlike there, a device with an empty id also shows the
        // add-device message.
        if (null != DeviceHelper.instance().getCurrentDev() && !TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getDid())) {
            getPresenter().getMember(DeviceHelper.instance().getCurrentDev().getDid());
        } else {
            ToastUtils.showToast(this, getResources().getString(R.string.adddevicefirst));
        }
    }

    public void showAddLoading() {
        showCustomLoading("正在加载");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only when the activity started with 0x1002 also returns 0x1002 as its result code
        // along with an Intent; the member list is then fetched again so the changed relationship
        // appears.
        if (requestCode == 0x1002 && resultCode == 0x1002) {
            if (data == null) {
                return;
            }
            reloadData();
        }
    }
}
