/*
 * Shows and edits the family phone numbers stored for the current device, up to max entries.
 * onStart asks the presenter for the list through SellFamilyNumber, and SelectSuccess rebuilds the
 * rows and the add/delete-all label from the reply. Renaming (tapping a row), adding (the button)
 * and removing (the swipe menu) each join the row names into one comma-separated string and send
 * it through IsertFamilyNumber. Deleting everything goes through DelctFamilyNumber with the family
 * id of the last reply. The shared type field decides what the confirm button in quitDialog does,
 * so it must be set before the dialog opens.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.base.RecycleViewDivider;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter.FamilyNumberPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter.FamilynumberAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.FamilynumberInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.FamilynumbernfoA;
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
 * @类描述：亲人号码
 */
public class FamilyNumberActivity extends BKMVPActivity<FamilyNumberPresenter> {
    /**
     * Last reply that carried a non-null phone list; its family id is what DelctFamilyNumber
     * receives.
     */
    private FamilynumberInfo mWhiteListInfo = new FamilynumberInfo();
    /**
     * Row data shown by the adapter. This list object is given to the adapter and to setNewData,
     * so it is cleared and refilled in place. Each row's getName is what gets joined into the
     * number string sent to the presenter.
     */
    private List<FamilynumbernfoA> mWhiteListInfoA = new ArrayList<>();
    /**
     * Created only once, on the first reData call.
     */
    private FamilynumberAdapter mWhitelistAdapter;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    /**
     * Label switches between add and delete-all, but onClick chooses the action from
     * familyPhoneList's size, not from this text.
     */
    @BindView(R.id.tv_add_clean)
    TextView tvAddClean;
    //最多添加三个
    private int max = 3;
    /**
     * Set by a row tap or by the swipe menu. The rename branch of the dialog reads it, and the
     * swipe-delete branch skips this index.
     */
    private int mAdapterPosition = 0;//删除的Positon
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_number);
    }

    @Override
    public FamilyNumberPresenter initPresenter(Context mContext) {
        return new FamilyNumberPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("亲情号码");
        // Only prepares the empty list here; the numbers arrive later through the query made in
        // onStart.
        reData();
    }

        @Override
        protected void onStart() {
            super.onStart();
            // Runs on every start, so coming back to this screen reloads the list. It is skipped
            // when the current device has an empty did.
            if(!TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getDid())) {
                getPresenter().SellFamilyNumber(DeviceHelper.instance().getCurrentDev().getDid(), true);

            }
        }

    /**
     * Clears the rows and wires the list, layout, divider, swipe menu and listeners only when no
     * adapter exists yet. The row-click listener is set again on every call. A tap records the row
     * and sets type 0, so the dialog edits that row's number.
     */
    public void reData(){
        if(mWhiteListInfoA ==null){
            mWhiteListInfoA= new ArrayList<>();
        }
        mWhiteListInfoA.clear();
        if(mWhitelistAdapter==null){
            mWhitelistAdapter = new FamilynumberAdapter(R.layout.item_white_list,mWhiteListInfoA,this);
            recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
            recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // The divider thickness is 1dp converted to pixels with the screen density; for
            // example, density 3 gives 3 pixels.
            recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, (int) (1 * TDevice.getDensity(this)), getResources().getColor(R.color.textColor_level3)));
            recyclerView.setAdapter(mWhitelistAdapter);
            recyclerView.setOnItemMoveListener(getItemMoveListener());// 监听拖拽。
            recyclerView.setOnItemStateChangedListener(mOnItemStateChangedListener);// 监听拖拽和侧滑删除

            recyclerView.setLongPressDragEnabled(false);// 长按拖拽，默认关闭。
            recyclerView.setItemViewSwipeEnabled(false);// 手指拖拽侧滑删除，默认关闭。
        }
        mWhitelistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapterPosition = position;
                // quitDialog reads type both to choose which views to show and when confirm is
                // pressed, so type has to be set first.
                type = 0;
                quitDialog("0","","");
            }
        });
    }


    /**
     * 拖拽监听。
     */
    protected OnItemMoveListener getItemMoveListener() {
        // Allows a move only between rows of the same view type. Adapter positions are offset by
        // the header count to get data positions.
        return new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 不同的ViewType不能拖拽换位置。
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) return false;

                // 真实的Position：通过ViewHolder拿到的position都需要减掉HeadView的数量。
                int fromPosition = srcHolder.getAdapterPosition()-recyclerView.getHeaderItemCount();
                int toPosition = targetHolder.getAdapterPosition()-recyclerView.getHeaderItemCount();

                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                int adapterPosition = srcHolder.getAdapterPosition();
                int position = adapterPosition-recyclerView.getHeaderItemCount();// 除掉HeadView的数量。
            }
        };
    }


    /**
     * Clears both lists first, so a null reply or a null phone list leaves an empty list and the
     * add label. Otherwise each number is wrapped with a 1-based index; numbers A and B become
     * (A,1) and (B,2).
     */
    public  void SelectSuccess(FamilynumberInfo mWhiteListInfo){
        dismissProgressDialog();
        mWhiteListInfoA.clear();
        familyPhoneList.clear();
        if(mWhiteListInfo==null){
            mWhitelistAdapter.setNewData(mWhiteListInfoA);
            tvAddClean.setText("添加");
            return;
        }
        if(mWhiteListInfo.getFamilyPhoneList()==null){
            mWhitelistAdapter.setNewData(mWhiteListInfoA);
            tvAddClean.setText("添加");
            return;
        }
        // Stored only on this path, so a later empty reply keeps the previous family id for
        // delete-all.
        this.mWhiteListInfo =mWhiteListInfo;
        // This now refers to the reply's own list object. Its size drives onClick and the
        // single-entry check in the swipe delete.
        familyPhoneList = mWhiteListInfo.getFamilyPhoneList();
        for (int a =0;a<familyPhoneList.size();a++){
            mWhiteListInfoA.add(new FamilynumbernfoA(familyPhoneList.get(a),(a+1)));
        }
        // With max 3, a count of 3 or more shows delete-all; a count of 2 shows add.
        if(familyPhoneList.size()>=max){
            tvAddClean.setText("全部删除");
        }else{
            tvAddClean.setText("添加");
        }
        mWhitelistAdapter.setNewData(mWhiteListInfoA);
    }
    /**
     * After a successful change, shows the message and queries the list again, passing false
     * instead of true.
     */
    public  void AddSuccess(String msg){
        dismissProgressDialog();
        ToolsLog.LogE("AddSuccess","===="+msg);
        toast(msg);
        if(!TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getDid())) {
            getPresenter().SellFamilyNumber(DeviceHelper.instance().getCurrentDev().getDid(), false);
        }
    }
    /**
     * Reloads the list after a change, without a toast.
     */
    public  void CelanSuccess(String msg){
        dismissProgressDialog();
        if(!TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getDid())) {
            getPresenter().SellFamilyNumber(DeviceHelper.instance().getCurrentDev().getDid(), false);

        }


    }
    public  void showMsg(String msg){
        dismissProgressDialog();
        toast(msg);
    }
    /**
     * Shows loading only when the flag is true. The success and message callbacks close the
     * progress dialog.
     */
    public void showAddLoading(boolean isloaddata) {
        if(isloaddata)
            showLoading();
    }

    // 菜单创建器。
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            {
                SwipeMenuItem deleteItem = new SwipeMenuItem(FamilyNumberActivity.this)
                        .setBackground(R.drawable.shape_delete)
                        .setText(getResources().getString(R.string.delete))
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(height);
                swipeRightMenu.addMenuItem(deleteItem);
            }
        }
    };
    // 菜单点击监听。
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed before acting, so it does not stay open while the list reloads.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            mAdapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            final FamilynumbernfoA mListBasic = mWhitelistAdapter.getData().get(mAdapterPosition);
            // Only the first right-side item, the delete item, is handled.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION && menuPosition == 0) {
                // When only one number remains, deleting it removes the whole family record by id
                // instead of sending an empty string.
                if(familyPhoneList.size()==1){
                    getPresenter().DelctFamilyNumber(DeviceHelper.instance().getCurrentDev().getDid(),mWhiteListInfo.getFamilyId()+"",true);
                }else {
                    if(!TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getDid())) {
                        dismisDialog();
                        String num = "";
                        // Walks backwards and prepends, so the order is kept and the tapped row is
                        // skipped. For example, rows A,B,C with index 1 removed: i=2 gives "C,",
                        // then i=0 gives "A,C,".
                        for (int i = mWhiteListInfoA.size() - 1; i >= 0; i--) {
                            if (mAdapterPosition != i)
                                num = mWhiteListInfoA.get(i).getName() + "," + num;
                            ToolsLog.LogE("TextUtils", mWhiteListInfoA.get(i).getName()+"======="+num);
                        }
                        // Drops the trailing comma; "A,C," becomes "A,C".
                        if (num.endsWith(",")) {
                            num = num.substring(0, num.length() - 1);
                        }
                        getPresenter().IsertFamilyNumber(DeviceHelper.instance().getCurrentDev().getDid(), num, true);
                    }
                }
            }
        }
    };
    /**
     * Item拖拽和侧滑状态变化时调用。
     */
    private OnItemStateChangedListener mOnItemStateChangedListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState == OnItemStateChangedListener.ACTION_STATE_DRAG) {
                // 拖拽的时候改变背景色。
               viewHolder.itemView.setBackgroundColor(
               ContextCompat.getColor(FamilyNumberActivity.this, R.color.white_pressed));
            } else if (actionState == OnItemStateChangedListener.ACTION_STATE_SWIPE) {
            }else if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE){
                // 在手松开的时候还原背景。
                ViewCompat.setBackground(viewHolder.itemView, ContextCompat.getDrawable(FamilyNumberActivity.this, R.drawable.select_white));
            }
        }
    };
    /**
     * Created lazily by quitDialog. dismisDialog sets it to null, so the next open builds a new
     * Dialog.
     */
    private Dialog dialog;
    private List<String> familyPhoneList = new ArrayList<>();
    /**
     * onClick and the row tap set this right before quitDialog; the confirm handler reads the
     * current value.
     */
    int type = 1; //0编辑名称  1 添加号码  2 删除单个  3 删除全部
    @OnClick(R.id.tv_add_clean)
    public void onClick(){
        if(familyPhoneList.size()<max){
            type = 1;
            quitDialog("1","","");
        }else {
            type = 3;
            quitDialog("2","","");
        }

    }

    /**
     * 弹出编辑或删除确认框
     */
    private void quitDialog(String str1,String str2,String str3){
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.dialog);
        }
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_dialog_edit_or_not, null);
        final EditText content =  view.findViewById(R.id.view_dialog_content);
        final TextView shan =  view.findViewById(R.id.view_dialog_shan);
        final Button yes =  view.findViewById(R.id.view_dialog_yes);
        if(type==0){
            shan.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
        }else if(type==1){
            shan.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);

        }else if(type==2) {
            shan.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
        }else {
            shan.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);

        }
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type==0){
                    // Only input longer than 11 characters is rejected; everything else is sent.
                    if(content.getText().length()>11){
                        toast("请输入正确的手机号");
                        return;
                    }
                    if(!TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getDid())) {
                        dismisDialog();
                        // Writes the new number into the tapped row, then joins all rows. Rows
                        // A,B,C with row 1 changed to D give "A,D,C".
                        mWhiteListInfoA.get(mAdapterPosition).setName(content.getText().toString());
                        String num = "";
                        for (int i = mWhiteListInfoA.size() - 1; i >= 0; i--) {
                            num = mWhiteListInfoA.get(i).getName() + "," + num;
                        }
                        if (num.endsWith(",")) {
                            num = num.substring(0, num.length() - 1);
                        }
                        getPresenter().IsertFamilyNumber(DeviceHelper.instance().getCurrentDev().getDid(), num, true);
                    }
                }else if(type==1){
                    if(content.getText().length()>11){
                        toast("请输入正确的手机号");
                        return;
                    }
                    if(!TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getDid())) {
                        dismisDialog();
                        String num = "";
                        for (int i = mWhiteListInfoA.size() - 1; i >= 0; i--) {
                            num = mWhiteListInfoA.get(i).getName() + "," + num;
                        }
                        // Each existing row already ends with a comma, so the new number is
                        // appended directly. A,B plus C gives "A,B,C"; with no rows it is just
                        // "C".
                        num = num + content.getText().toString();
                        getPresenter().IsertFamilyNumber(DeviceHelper.instance().getCurrentDev().getDid(), num, true);
                    }
                }else if(type==2) {
                    // Removes the row at mAdapterPosition from both lists, guarding the phone list
                    // against a short size, then sends the remaining rows joined.
                    if (familyPhoneList.size() > mAdapterPosition) {
                        familyPhoneList.remove(mAdapterPosition);
                    }
                    if(!TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getDid())) {
                        dismisDialog();
                        mWhiteListInfoA.remove(mAdapterPosition);
                        String num="";
                        for (int i = mWhiteListInfoA.size()-1; i >=0; i--) {
                            num = mWhiteListInfoA.get(i).getName() + "," +num;
                            ToolsLog.LogE("TextUtils", mWhiteListInfoA.get(i).getName() + "=======" + num);
                        }
                        if(num.endsWith(",")) {
                            num = num.substring(0, num.length() - 1);
                        }
                        getPresenter().IsertFamilyNumber(DeviceHelper.instance().getCurrentDev().getDid(), num, true);
                    }

                }else {
                    // Uses the family id kept from the last non-empty reply.
                    dismisDialog();
                    getPresenter().DelctFamilyNumber(DeviceHelper.instance().getCurrentDev().getDid(),mWhiteListInfo.getFamilyId()+"",true);
                }

            }
        });
        Button no =  view.findViewById(R.id.view_dialog_no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismisDialog();
            }
        });
        // The content is replaced on every call, so a reused Dialog still gets fresh views and
        // listeners.
        dialog.setContentView(view);
        dialog.show();
    }
    //关闭弹窗
    private void dismisDialog() {
        // Dismisses only if the dialog is showing, then drops the reference. A dialog that is not
        // showing keeps its reference and is reused by quitDialog.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog.cancel();
                dialog=null;
            }
        }
    }
}
