/*
 * Shows the current device's whitelist of phone numbers in a swipe-menu list and lets the user
 * edit one, add one, delete one or delete all through a shared confirmation dialog. onStart asks
 * the presenter to select the list, and SelectSuccess rebuilds both familyPhoneList (raw numbers)
 * and mWhiteListInfoA (row beans) before refreshing the adapter. Each edit, add or single delete
 * rebuilds the whole list as one comma-joined string and sends it through InsertFamilyWliter.
 * Delete-all, and removing the last remaining number, instead call DelctFamilyWliter with the
 * whitelist id. The success callbacks re-run the select to refresh, and showMsg does the same when
 * mReloadOnError is set.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.base.RecycleViewDivider;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter.WhiteListPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter.WhitelistAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.WhiteListInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.WhiteListInfoA;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.TDevice;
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

/**
 * 功能：白名单
 */

public class WhitelistActivity extends BKMVPActivity<WhiteListPresenter> {

    /**
     * Created lazily in quitDialog and set back to null in dismisDialog, so the next quitDialog
     * after a dismissal builds a new Dialog.
     */
    private Dialog dialog;

    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.tv_add_clean)
    TextView tvAddClean;
    private WhitelistAdapter mWhitelistAdapter;
    /**
     * Last whitelist received by SelectSuccess; its getWhiteId is the id sent by both delete-all
     * paths. Until the first successful select it is an empty instance.
     */
    private WhiteListInfo mWhiteListInfo = new WhiteListInfo();
    /**
     * Row beans shown by the adapter; edits and deletions change this list first, and it is then
     * joined into the string sent to the presenter.
     */
    private List<WhiteListInfoA> mWhiteListInfoA = new ArrayList<>();
    /**
     * Row last tapped or swiped, shared between the item click, the swipe menu and the dialog's
     * yes handler.
     */
    private int mAdapterPosition = 0;
    /**
     * Set only just before a swipe delete's insert call, so that showMsg reloads the list and the
     * locally removed row comes back; cleared by AddSuccess and showMsg.
     */
    private boolean mReloadOnError = false;
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        /**
         * RecyclerView的Item的Menu点击监听。
         *
         * @param menuBridge 菜单。
         */
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            mAdapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            WhiteListInfoA data = mWhitelistAdapter.getData().get(mAdapterPosition);
            // Only right-side menu item 0 acts, which is the single delete item that
            // mSwipeMenuCreator adds.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION && menuPosition == 0) {
                // With one number left, the whole whitelist is deleted by id rather than sending
                // an empty joined string.
                if (familyPhoneList.size() == 1) {
                    // 只剩最后一个号码时删除整个白名单
                    getPresenter().DelctFamilyWliter(DeviceHelper.instance().getCurrentDev().getDid(), mWhiteListInfo.getWhiteId() + "", true);
                } else {
                    // Bounds check so the remove cannot go past the end of the raw number list.
                    if (familyPhoneList.size() > mAdapterPosition) {
                        familyPhoneList.remove(mAdapterPosition);
                    }

                    String ll = "";
                    if (!TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getDid())) {
                        dismisDialog();
                        mWhiteListInfoA.remove(mAdapterPosition);
                        // Walks backwards and prepends each name: for A, B, C it gives "C,", then
                        // "B,C,", then "A,B,C,"; the trailing-comma strip below turns that into
                        // "A,B,C".
                        for (int i = mWhiteListInfoA.size() - 1; i >= 0; i--) {
                            ll = mWhiteListInfoA.get(i).getName() + "," + ll;
                            ToolsLog.LogE("TextUtils", mWhiteListInfoA.get(i).getName() + "=======" + ll);
                        }
                        if (ll.endsWith(",")) {// 去掉末尾逗号
                            ll = ll.substring(0, ll.length() - 1);
                        }
                        // Refreshes the list before the server call, so the row disappears at
                        // once; mReloadOnError lets a failure restore it.
                        mWhitelistAdapter.notifyDataSetChanged();
                        mReloadOnError = true;
                        getPresenter().InsertFamilyWliter(DeviceHelper.instance().getCurrentDev().getDid(), ll, true);
                    }
                }
            }
        }
    };

    /**
     * 菜单创建器，在Item要创建菜单的时候调用。
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Every menu item is this dimension wide and, through MATCH_PARENT, as tall as the
            // row.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;

            {//删除
                SwipeMenuItem deleteItem = new SwipeMenuItem(WhitelistActivity.this)
                        .setBackground(R.drawable.shape_delete)
                        .setText(getResources().getString(R.string.delete))
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                // The only menu item, so it is index 0 on the right side, as the click listener
                // expects.
                rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。

            }

        }
    };
    private OnItemStateChangedListener mOnItemStateChangedListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

            // Drag tints the row, and idle restores the selector background; a swipe state changes
            // nothing.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(WhitelistActivity.this, R.color.white_pressed));

            } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

            } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                ViewCompat.setBackground(viewHolder.itemView,
                        ContextCompat.getDrawable(WhitelistActivity.this, R.drawable.select_white));
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whitelist);
    }

    @Override
    public WhiteListPresenter initPresenter(Context context) {
        return new WhiteListPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // reData sets up the empty list; its contents arrive later from the select started in
        // onStart.
        mTitleBar.setTitleText("白名单");
        reData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads each time the activity becomes visible, and only when the current device has a
        // non-empty id; this call passes true, while the refreshes after success pass false.
        if (!TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getDid()))
            getPresenter().SelctFamilyWliter(DeviceHelper.instance().getCurrentDev().getDid(), true);
    }

    /**
     * Clears the rows and wires the recycler view only once, guarded by the adapter null check;
     * the item click listener is set again on every call.
     */
    public void reData() {

        if (mWhiteListInfoA == null) {
            mWhiteListInfoA = new ArrayList<>();
        }
        mWhiteListInfoA.clear();

        if (mWhitelistAdapter == null) {
            mWhitelistAdapter = new WhitelistAdapter(R.layout.item_white_list, mWhiteListInfoA, this);
            recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener); // 菜单点击监听。
            recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);  // 设置监听器。
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayout.HORIZONTAL,
                    (int) (1 * TDevice.getDensity(this)),
                    getResources().getColor(R.color.textColor_level3)));
            recyclerView.setAdapter(mWhitelistAdapter);

            recyclerView.setOnItemMoveListener(getItemMoveListener()); // 监听拖拽和侧滑删除。
            recyclerView.setOnItemStateChangedListener(mOnItemStateChangedListener); // 监听Item的手指状态，拖拽、侧滑、松开。

            // Drag and swipe-to-dismiss are both turned off, so the swipe menu and row taps are
            // the only ways to change entries.
            recyclerView.setLongPressDragEnabled(false); // 关闭长按拖拽。
            recyclerView.setItemViewSwipeEnabled(false); // 关闭侧滑删除。
        }

        // Tapping a row opens the dialog in edit mode (type 0) for that position.
        mWhitelistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapterPosition = position;
                type = 0;
                quitDialog("0", "", "");
            }
        });
    }

    /**
     * @return 拖拽和侧滑的监听器。
     */
    protected OnItemMoveListener getItemMoveListener() {
        // The move callback allows a move only between rows of the same view type, with positions
        // measured after the header items.
        return new OnItemMoveListener() {

            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                    // 不是同一种ViewType的Item不能拖拽。
                    return false;
                }
                int fromPosition = srcHolder.getAdapterPosition() - recyclerView.getHeaderItemCount();
                int toPosition = targetHolder.getAdapterPosition() - recyclerView.getHeaderItemCount();
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // 此方法在侧滑删除时执行。
                int fromPosition = srcHolder.getAdapterPosition() - recyclerView.getHeaderItemCount();
                int headerCount = recyclerView.getHeaderItemCount();
            }
        };
    }

    /**
     * Clears both lists before filling them again, so a null info or a null phone list leaves the
     * view empty, labels the button "添加" and shows a toast.
     */
    public void SelectSuccess(WhiteListInfo whiteListInfo) {
        dismissProgressDialog();
        mWhiteListInfoA.clear();
        familyPhoneList.clear();
        if (whiteListInfo == null) {
            mWhitelistAdapter.setNewData(mWhiteListInfoA);
            tvAddClean.setText("添加");
            toast("无白名单");
        } else if (whiteListInfo.getFamilyPhoneList() == null) {
            mWhitelistAdapter.setNewData(mWhiteListInfoA);
            tvAddClean.setText("添加");
            toast("无白名单");
        } else {
            mWhiteListInfo = whiteListInfo;
            // The raw list is taken from the result; each number becomes a row bean with its
            // 1-based index, so two numbers give indexes 1 and 2.
            familyPhoneList = whiteListInfo.getFamilyPhoneList();
            for (int i = 0; i < familyPhoneList.size(); i++) {
                mWhiteListInfoA.add(new WhiteListInfoA(familyPhoneList.get(i), i + 1));
            }
            // The label switches at three entries, the same threshold onClick uses: two numbers
            // give "添加", three give "全部删除".
            if (familyPhoneList.size() >= 3) {
                tvAddClean.setText("全部删除");
            } else {
                tvAddClean.setText("添加");
            }
            mWhitelistAdapter.setNewData(mWhiteListInfoA);
        }
    }

    /**
     * A successful insert clears the reload flag and reloads the list from the server.
     */
    public void AddSuccess(String msg) {
        dismissProgressDialog();
        mReloadOnError = false;
        // 刷新
        if (!TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getDid()))
            getPresenter().SelctFamilyWliter(DeviceHelper.instance().getCurrentDev().getDid(), false);
    }

    /**
     * Called after a delete; reloads the list the same way.
     */
    public void CelanSuccess(String msg) {
        dismissProgressDialog();
        // 刷新
        if (!TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getDid()))
            getPresenter().SelctFamilyWliter(DeviceHelper.instance().getCurrentDev().getDid(), false);
    }

    /**
     * Always dismisses the progress dialog and shows the message; the reload happens only when a
     * swipe delete set mReloadOnError.
     */
    public void showMsg(String msg) {
        dismissProgressDialog();
        toast(msg);
        if (mReloadOnError) {
            mReloadOnError = false;
            if (!TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getDid()))
                getPresenter().SelctFamilyWliter(DeviceHelper.instance().getCurrentDev().getDid(), false);
        }
    }

    /**
     * Acts only on true; the other callbacks dismiss the progress dialog themselves.
     */
    public void showAddLoading(boolean isShow) {
        if (isShow) {
            showLoading();
        }
    }

    /**
     * Dialog mode: 0 edit, 1 add, 2 delete one, any other value delete all; set before quitDialog
     * and read again when yes is pressed.
     */
    int type = 1;

    @OnClick(R.id.tv_add_clean)
    public void onClick() {
        // With fewer than three numbers the button adds; otherwise it deletes all, so adding is
        // never offered once three are stored.
        if (familyPhoneList.size() < 3) {
            type = 1;
            quitDialog("1", "", "");
        } else {
            type = 3;// 全部删除
            quitDialog("2", "", "");
        }
    }

    /**
     * Inflates a new content view on each call into the existing or a new dialog; type decides
     * whether the edit field or the confirmation text is visible.
     */
    private void quitDialog(String isEdit, String name, String phone) {
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.dialog);
        }
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_dialog_edit_or_not, null);
        EditText edit = contentView.findViewById(R.id.view_dialog_content);
        TextView view_dialog_shan = contentView.findViewById(R.id.view_dialog_shan);
        Button yes = contentView.findViewById(R.id.view_dialog_yes);
        if (type == 0) {// 编辑
            view_dialog_shan.setVisibility(View.GONE);
            edit.setVisibility(View.VISIBLE);
        } else if (type == 1) {// 添加
            view_dialog_shan.setVisibility(View.GONE);
            edit.setVisibility(View.VISIBLE);
        } else if (type == 2) {// 删除
            view_dialog_shan.setVisibility(View.VISIBLE);
            edit.setVisibility(View.GONE);
        } else {// 全部删除
            view_dialog_shan.setVisibility(View.VISIBLE);
            edit.setVisibility(View.GONE);
        }
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ll = "";
                if (type == 0) {// 编辑
                    // The input must be exactly 11 characters long; otherwise a toast is shown and
                    // the dialog stays open.
                    if (edit.getText().length() != 11) {
                        toast("请输入正确的手机号");
                        return;
                    }
                    if (!TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getDid())) {
                        dismisDialog();
                        // The edited row's name is replaced in place, then the whole list is
                        // joined and sent, replacing the stored list.
                        mWhiteListInfoA.get(mAdapterPosition).setName(edit.getText().toString());
                        for (int i = mWhiteListInfoA.size() - 1; i >= 0; i--) {
                            ll = mWhiteListInfoA.get(i).getName() + "," + ll;
                            ToolsLog.LogE("TextUtils", mWhiteListInfoA.get(i).getName() + "=======" + ll);
                        }
                        if (ll.endsWith(",")) {// 去掉末尾逗号
                            ll = ll.substring(0, ll.length() - 1);
                        }
                        getPresenter().InsertFamilyWliter(DeviceHelper.instance().getCurrentDev().getDid(), ll, true);
                    }
                } else if (type == 1) {// 添加
                    if (edit.getText().length() != 11) {
                        toast("请输入正确的手机号");
                        return;
                    }
                    if (!TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getDid())) {
                        dismisDialog();
                        // 拼接字符串
                        for (int i = mWhiteListInfoA.size() - 1; i >= 0; i--) {
                            ll = mWhiteListInfoA.get(i).getName() + "," + ll;
                        }
                        ll = ll + edit.getText().toString();
                        getPresenter().InsertFamilyWliter(DeviceHelper.instance().getCurrentDev().getDid(), ll, true);
                    }

                } else if (type == 2) {// 删除
                    // Removes by the saved position from both lists, then sends the remaining rows
                    // joined the same way as the swipe delete.
                    if (familyPhoneList.size() > mAdapterPosition) {
                        familyPhoneList.remove(mAdapterPosition);
                    }

                    if (!TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getDid())) {
                        dismisDialog();
                        mWhiteListInfoA.remove(mAdapterPosition);
                        for (int i = mWhiteListInfoA.size() - 1; i >= 0; i--) {
                            ll = mWhiteListInfoA.get(i).getName() + "," + ll;
                            ToolsLog.LogE("TextUtils", mWhiteListInfoA.get(i).getName() + "=======" + ll);
                        }
                        if (ll.endsWith(",")) {// 去掉末尾逗号
                            ll = ll.substring(0, ll.length() - 1);
                        }
                        getPresenter().InsertFamilyWliter(DeviceHelper.instance().getCurrentDev().getDid(), ll, true);
                    }


                } else {// 全部删除
                    // Uses the whitelist id from the last successful select, so it targets the
                    // list currently shown.
                    dismisDialog();
                    getPresenter().DelctFamilyWliter(DeviceHelper.instance().getCurrentDev().getDid(), mWhiteListInfo.getWhiteId() + "", true);
                }
            }
        });

        Button no = contentView.findViewById(R.id.view_dialog_no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismisDialog();
            }
        });
        dialog.setContentView(contentView);
        dialog.show();

    }

    /**
     * Acts only when the dialog is showing; the field is then set to null, so the next quitDialog
     * builds a fresh Dialog.
     */
    private void dismisDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * Raw numbers from the last select; its size drives the button branch in onClick and the
     * last-number check in the swipe delete.
     */
    private List<String> familyPhoneList = new ArrayList<>();
}
