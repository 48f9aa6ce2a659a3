/*
 * Shows two five-column icon grids for the current user, both loaded from MyDataBase and keyed by
 * the saved phone: the upper grid holds `loca` (queried with "0") and the lower grid holds
 * `ListIcon` (queried with "1"). Outside edit mode, tapping an icon goes through OpenAcitivy,
 * which picks a feature screen by the icon's picid and passes along the device fields that initPos
 * refreshes on every start. The title-bar button toggles edit mode. In edit mode, taps move icons
 * between the two lists and a long press drag-reorders the upper grid through an ItemTouchHelper.
 * Leaving edit mode deletes the user's stored rows, writes both lists back with running sequence
 * numbers, and sends ACTION_UP_APP_ICONLIST. showScheduleAbstract fills the schedule id, title and
 * date that the timetable screen receives.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.appmanagemant;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.BusinessMainActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.action.Action;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.db.DataBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.db.MyDataBase;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.appmanagemant.adapter.GridIAppmanageAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.appmanagemant.presenter.MyAPPHomePresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.ElectronicFenceActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter.MyAPPIconAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.HealthyActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.AttendanceNewActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.BabyDataActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.DeviceManagerActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.EducationActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.LeaveActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.MemberActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.PaymentDeviceActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.SchoolKaActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.SettingActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.StepCountActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SchoolInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.StudentInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.ClassworkActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.HomeworkActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.NoticeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.ScheduleActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.StuGradeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.FullyGridLayoutManager;
import com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.listener.DragListener;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.CalendarUtil;
import com.valrerel.common.cache.SharePerferenceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Typed by MyAPPHomePresenter, so getPresenter returns the object built in initPresenter.
 */
public class AppManageMantActivity extends BKMVPActivity<MyAPPHomePresenter> {


    /**
     * One-shot flags used by onChildDraw. Both are set to true on each long press. The first draw
     * frame consumes needScaleBig to enlarge the item once. needScaleSmall is raised again in
     * getAnimationDuration so that a later frame restores scale 1.
     */
    private boolean needScaleBig = true;
    private boolean needScaleSmall = true;
    /**
     * Backs the upper, reorderable grid; its index order becomes sequence numbers 0..n-1 when
     * edits are saved. initData replaces this reference, which is why it is pushed to mAdapter
     * again through setList.
     */
    private List<DataBean> loca = new ArrayList<>();
    private GridIAppmanageAdapter.onAddPicClickListener onAddPicClickListener = new GridIAppmanageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            toast("showSelectPopwindow();");
        }
    };
    /**
     * 拖拽长按触发监听
     */
    private DragListener mDragListener;

    /**
     * item触摸帮助类
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * 0 means normal mode and 1 means edit mode. The value is also copied into every bean with
     * setSelect, so both grids can draw the current mode.
     */
    private int isEdit = 0;
    /**
     * Backs the lower grid; when saved, its sequence numbers continue after the last one in loca.
     */
    private List<DataBean> ListIcon = new ArrayList<>();
    private MyAPPIconAdapter mQuickAdapter;
    /**
     * Device fields start empty and are filled by initPos. OpenAcitivy bundles them as they stand,
     * so with no device they are passed as empty strings.
     */
    private String mDid = "";
    private String mSchoolName = "";
    private String mClassName = "";
    private String mStudentId = "";
    private MdlGetDevice mdlGetDevice;
    /**
     * Index of the selected child, read from the "childs" preferences in initPos and passed as
     * "position".
     */
    private int mPosition = 0;
    /**
     * Stays -1 until showScheduleAbstract runs, so the timetable screen can receive "-1" as its
     * id.
     */
    private long mScheduleId = (long) -1;
    private String scheduleTitle = "";
    private String schedulePublishTime = "";

    /**
     * Shows loca. It is the only view the drag helper is attached to, so only this grid can be
     * reordered.
     */
    @BindView(R.id.recycler)
    RecyclerView rvApp;
    /**
     * Shows ListIcon and has no drag support; items move out of it by tapping.
     */
    @BindView(R.id.recycler_1)
    RecyclerView rvApp_1;
    private GridIAppmanageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manage_mant);
        // Binding must follow setContentView so that the recycler ids resolve in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    public MyAPPHomePresenter initPresenter(Context context) {
        return new MyAPPHomePresenter(context);
    }


    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("更多");
        // Switches the mode and pushes the new select flag into every bean of both lists.
        mTitleBar.setRightTextOnclick("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode saves the edits. isEdit is set to 0 first, so the rows written
                // below carry the normal-mode select flag.
                if (isEdit == 1) {
                    isEdit = 0;
                    mTitleBar.setRightText("编辑");
                    // Passing null detaches the helper, so long presses stop starting drags.
                    mItemTouchHelper.attachToRecyclerView(null);
                    // Removes the phone's stored rows, then onChange re-inserts both lists in
                    // display order. For example, with 3 icons in loca and 2 in ListIcon, the
                    // sequence numbers written are 0, 1, 2 and then 3, 4.
                    MyDataBase.getInstance(AppManageMantActivity.this).DeletInfoAF(SharedPreferencesManager.getString("phone"), new MyDataBase.InotifyDBhasChange() {
                        @Override
                        public void onChange(Object... obj) {

                            for (int i = 0; i < loca.size(); i++) {
                                loca.get(i).setSelect(isEdit);
                                loca.get(i).setXuhao(i);
                                MyDataBase.getInstance(AppManageMantActivity.this).InsertCarAF(loca.get(i));
                            }
                            for (int i = 0; i < ListIcon.size(); i++) {
                                ListIcon.get(i).setSelect(isEdit);
                                ListIcon.get(i).setXuhao(loca.size() + i);
                                MyDataBase.getInstance(AppManageMantActivity.this).InsertCarAF(ListIcon.get(i));
                            }

                        }

                        @Override
                        public void err(int... msg) {

                        }
                    });
                    // Sent as soon as DeletInfoAF returns. Receivers only see the rewritten rows
                    // if DeletInfoAF calls onChange before returning.
                    send(Action.ACTION_UP_APP_ICONLIST);
                } else {
                    isEdit = 1;
                    mTitleBar.setRightText("完成");
                    // Attaching the helper here enables long-press dragging in the upper grid
                    // only.
                    mItemTouchHelper.attachToRecyclerView(rvApp);
                }
                // Runs in both branches, so the beans always carry the isEdit value just chosen.
                for (int i = 0; i < loca.size(); i++) {
                    loca.get(i).setSelect(isEdit);
                }
                for (int i = 0; i < ListIcon.size(); i++) {
                    ListIcon.get(i).setSelect(isEdit);
                }
                // Both adapters get their lists again so that every icon redraws in the new mode.
                mQuickAdapter.setNewData(ListIcon);
                mAdapter.setList(loca);
                mAdapter.notifyDataSetChanged();
            }
        });
        initAdater();
        // Five columns, vertical; the same setup is used for the lower grid in initAdater.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 5, StaggeredGridLayoutManager.VERTICAL, false);
        rvApp.setLayoutManager(manager);
        mAdapter = new GridIAppmanageAdapter(AppManageMantActivity.this, onAddPicClickListener);
        rvApp.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position) -> {

            //点击 去相应的页面
            if (isEdit == 0) {
                //点击操作
                OpenAcitivy(loca, position);
            } else {
                // In edit mode a tap moves the icon down: setLocanum(1) tags it for the lower list
                // (the lower grid's handler sets 0). It is added before it is removed because
                // remove(position) shifts the later indices.
                loca.get(position).setLocanum(1);
                ListIcon.add(loca.get(position));
                mQuickAdapter.notifyDataSetChanged();
                loca.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        // The remove button takes the same path as an edit-mode tap, moving the item from loca to
        // ListIcon.
        mAdapter.setItemRemoveClickListener(position -> {
            //点击删除

            loca.get(position).setLocanum(1);
            ListIcon.add(loca.get(position));
            mQuickAdapter.notifyDataSetChanged();
            loca.remove(position);
            mAdapter.notifyDataSetChanged();
        });


        // Resetting the flags on every long press lets the next drag enlarge the item once. The
        // drag itself only starts in edit mode.
        mAdapter.setItemLongClickListener((holder, position, view) -> {
            //编辑状态下长按开始拖拽
            needScaleBig = true;
            needScaleSmall = true;
            if (isEdit == 1) {
                mItemTouchHelper.startDrag(holder);
            }

        });

        // Both callbacks are empty, but onChildDraw returns early while this field is null, so
        // assigning it is what lets dragged items draw.
        mDragListener = new DragListener() {
            @Override
            public void deleteState(boolean isDelete) {
            }

            @Override
            public void dragState(boolean isStart) {
            }

        };
        // Drives reordering in the upper grid. Items of view type 1 are excluded throughout: they
        // are not dimmed, drawn as moving, or used as drop targets.
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            /**
             * 拖拽回调这里返回了拖拽的方向
             * @param recyclerView
             * @param viewHolder
             * @return
             */
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                //不是static_view时半透明显示
                if (viewHolder.getItemViewType() != 1) {
                    // Dims the picked item; clearView restores the alpha to 1.
                    viewHolder.itemView.setAlpha(0.7f);
                }
                // Drags are allowed in all four directions. Swipe flags of 0 disable swiping, so
                // onSwiped never has work to do.
                return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN, 0);
            }

            /**
             * 交换位置
             * @param viewHolder
             * @param target
             * @return
             */
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                try {
                    //不能移动到ImageAdd的位置
                    int fromPosition = viewHolder.getAdapterPosition();
                    int toPosition = target.getAdapterPosition();
                    // A target of view type 1 is skipped, so nothing is moved onto it.
                    if (target.getItemViewType() != 1) {
                        //数据交换
                        if (fromPosition < toPosition) {
                            // Moves the item by swapping neighbours one step at a time. For
                            // example, from 1 to 4 the swaps are (1,2), (2,3) and (3,4): the item
                            // lands at 4 and items 2..4 shift back one place.
                            for (int i = fromPosition; i < toPosition; i++) {
                                Collections.swap(mAdapter.getData(), i, (i + 1));
                            }
                        } else {
                            for (int i = fromPosition; i > toPosition; i--) {
                                Collections.swap(mAdapter.getData(), i, i - 1);
                            }
                        }
                        //界面交换
                        mAdapter.notifyItemMoved(fromPosition, toPosition);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Returns true even when the target was skipped or an exception was caught, so the
                // helper treats every move as accepted.
                return true;
            }

            /**
             * 滑动回调
             * @param viewHolder
             * @param direction
             */
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            /**
             * 长按事件是否有效
             * @return boolean
             */
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // Items of view type 1 get no drawing here, so they do not follow the finger.
                if (viewHolder.getItemViewType() != 1) {
                    if (mDragListener == null) {
                        return;
                    }
                    // On the first frame after a long press, scaleXBy adds 0.1 to the current
                    // scale. needScaleSmall is also cleared so the shrink below cannot undo it in
                    // the same frame.
                    if (needScaleBig) {
                        viewHolder.itemView.animate().scaleXBy(0.1f).scaleYBy(0.1f).setDuration(100);
                        needScaleBig = false;
                        needScaleSmall = false;
                    }
                    // If the dragged view has become invisible, the listener is told that dragging
                    // has stopped.
                    if (View.INVISIBLE == viewHolder.itemView.getVisibility()) {
                        mDragListener.dragState(false);
                    }

                    // Becomes true again only through getAnimationDuration, which brings the item
                    // back to its normal size after release.
                    if (needScaleSmall) {
                        // scaleX and scaleY set an absolute value, so this returns the item to
                        // its original size.
                        viewHolder.itemView.animate().scaleX(1f).scaleY(1f).setDuration(100);
                        needScaleSmall = false;
                    }

                    mDragListener.deleteState(false);
                    // The superclass applies the dX/dY translation that moves the item under the
                    // finger.
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            }


            /**
             * 拖动状态
             * @param viewHolder
             * @param actionState
             */
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

                // ItemTouchHelper passes a null holder when a drag ends. It is treated as type 1
                // here, so neither the listener nor the superclass runs in that case.
                int type = (null == viewHolder) ? 1 : viewHolder.getItemViewType();
                if (type != 1) {
                    if (ItemTouchHelper.ACTION_STATE_DRAG == actionState && mDragListener != null) {
                        mDragListener.dragState(true);
                    }
                    super.onSelectedChanged(viewHolder, actionState);
                }
            }


            @Override
            public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
                // The helper asks for a duration when it animates the released item; raising the
                // flag here lets the next onChildDraw frame reset the scale to 1.
                needScaleSmall = true;
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
            }

            /**
             * 恢复状态
             * @param recyclerView
             * @param viewHolder
             */
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Restores the item's alpha, redraws the whole grid in its new order, and clears
                // the listener's drag and delete states.
                if (viewHolder.getItemViewType() != 1) {
                    viewHolder.itemView.setAlpha(1f);
                    super.clearView(recyclerView, viewHolder);
                    mAdapter.notifyDataSetChanged();
                    resetState();
                }
            }
        });

    }

    /**
     * Builds the lower grid over ListIcon. The title-bar handler and initData both use
     * mQuickAdapter, so this must run before either of them.
     */
    private void initAdater() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 5, StaggeredGridLayoutManager.VERTICAL, false);
        rvApp_1.setLayoutManager(manager);
        mQuickAdapter = new MyAPPIconAdapter(AppManageMantActivity.this, R.layout.app_icon_select, ListIcon);
        rvApp_1.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (isEdit == 0) {
                    //点击操作

                    OpenAcitivy(ListIcon, position);
                } else {
                    // The reverse move: setLocanum(0) tags the icon for the upper list, and the
                    // icon is added to loca before being removed from ListIcon. setList hands the
                    // grown list to mAdapter again.
                    ListIcon.get(position).setLocanum(0);
                    loca.add(ListIcon.get(position));
                    mAdapter.setList(loca);
                    mAdapter.notifyDataSetChanged();
                    ListIcon.remove(position);
                    mQuickAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 重置状态
     */
    private void resetState() {
        // Tells the listener that both dragging and deleting have ended. This is called from
        // clearView once an item is released.
        if (mDragListener != null) {
            mDragListener.deleteState(false);
            mDragListener.dragState(false);
        }
    }


    @Override
    protected void initData() {
        super.initData();

        String name[] = {"班级作业", "班级通知", "健康", "运动计步", "请假", "宝贝资料", "家庭成员", "电话设置", "设备管理", "成绩", "课程表", "学校公告", "考勤", "电子围栏", "设置", "在线教育", "商家合作", "更多"};
        loca.clear();

        // Both lists are re-queried under the saved phone, "0" for the upper grid and "1" for the
        // lower. The new lists replace the old references in the fields and the adapters, which
        // relies on initView having created both adapters.
        loca = MyDataBase.getInstance(this).QueryListAFCarName(SharedPreferencesManager.getString("phone"), "0");
        mAdapter.setList(loca);
        ListIcon = MyDataBase.getInstance(this).QueryListAFCarName(SharedPreferencesManager.getString("phone"), "1");
        mQuickAdapter.setNewData(ListIcon);

    }

    /**
     * Looks up the tapped bean's picid and opens the matching screen. A picid with no case does
     * nothing.
     */
    private void OpenAcitivy(List<DataBean> dataBeans, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("did", mDid);
        bundle.putString("studentId", mStudentId);
        bundle.putString("schoolName", mSchoolName);
        bundle.putString("className", mClassName);
        bundle.putInt("position", mPosition);

        // Each flag is read once before the switch; the matching case sets it back to false before
        // opening its screen.
        boolean isHmhomework = SharedPreferencesManager.getBoolean("hmhomework" + mDid, false);
        boolean isHmgrade = SharedPreferencesManager.getBoolean("hmgrade" + mDid, false);
        boolean isHmschedule = SharedPreferencesManager.getBoolean("hmschedule" + mDid, false);
        boolean isHmnotice = SharedPreferencesManager.getBoolean("hmnotice" + mDid, false);
        switch (dataBeans.get(position).getPicid()) {
            // picid 18 opens another instance of this same management screen.
            case 18:
                openActivity(AppManageMantActivity.class);
                break;
            // Phone settings open only when a device is present and its type is 3, 4 or 5.
            // Otherwise a toast is shown and nothing opens.
            case 7:
                if (mdlGetDevice != null) {
                    if (mdlGetDevice.getType() == 3 || mdlGetDevice.getType() == 4 || mdlGetDevice.getType() == 5) {
                        openActivity(SchoolKaActivity.class);
                    } else {
                        toast("该设备未开通电话设置功能");
                        return;
                    }

                } else {
                    toast("未添加设备");
                    return;
                }
                break;
            case 3:
                openActivity(StepCountActivity.class);
                break;
            case 5:
                // A fresh bundle is used here, so this screen receives only bundle_type and none
                // of the device fields.
                bundle = new Bundle();
                bundle.putString("bundle_type", "bundle_modify_studenginfo");
                openActivity(BabyDataActivity.class, bundle);
                break;
            case 0:
                // Writes 0 under a key built from the phone, "OneHomeHea" and mDid. The other
                // message cases do the same with their own middle word.
                ToolsSharedPrefer.setSharedPreferencesAll(this, SharedPreferencesManager.getString("phone") + "OneHomeHea" + mDid, 0);
                bundle.putString("title", "班级作业");
                if (isHmhomework) {
                    SharedPreferencesManager.putBoolean("hmhomework" + mDid, false);
                }
                openActivity(HomeworkActivity.class, bundle);
                break;
            case 1:
                ToolsSharedPrefer.setSharedPreferencesAll(this, SharedPreferencesManager.getString("phone") + "FiveHomeHea" + mDid, 0);
                bundle.putString("title", "班级通知");
                openActivity(ClassworkActivity.class, bundle);
                break;
            case 9:
                ToolsSharedPrefer.setSharedPreferencesAll(this, SharedPreferencesManager.getString("phone") + "TwoHomeHea" + mDid, 0);
                bundle.putString("title", "考试成绩");
                if (isHmgrade) {
                    SharedPreferencesManager.putBoolean("hmgrade" + mDid, false);
                }
                openActivity(StuGradeActivity.class, bundle);
                break;
            case 10:
                ToolsSharedPrefer.setSharedPreferencesAll(this, SharedPreferencesManager.getString("phone") + "ThreeHomeHea" + mDid, 0);
                bundle.putString("title", "课程表");
                if (isHmschedule) {
                    SharedPreferencesManager.putBoolean("hmschedule" + mDid, false);
                }
                // The timetable receives the schedule id, and its "title" is overwritten with
                // scheduleTitle. Both id and title stay at -1 and empty until showScheduleAbstract
                // has run.
                bundle.putString("scheduleid", mScheduleId + "");
                bundle.putString("title", scheduleTitle);
                bundle.putString("time", schedulePublishTime);
                openActivity(ScheduleActivity.class, bundle);
                break;
            case 11:
                ToolsSharedPrefer.setSharedPreferencesAll(this, SharedPreferencesManager.getString("phone") + "SixHomeHea" + mDid, 0);
                bundle.putString("title", "公告");
                if (isHmnotice) {
                    SharedPreferencesManager.putBoolean("hmnotice" + mDid, false);
                }
                openActivity(NoticeActivity.class, bundle);
                break;
            case 13:
                // A fresh bundle is used. Both coordinates must be stored as numeric strings,
                // because Double.parseDouble throws on any other text.
                bundle = new Bundle();
                bundle.putString("city", "City");
                bundle.putDouble("latitude", Double.parseDouble(ToolsSharedPrefer.getStringSharedPreferences("iphonLatitude")));
                bundle.putDouble("longitude", Double.parseDouble(ToolsSharedPrefer.getStringSharedPreferences("iphonLongitude")));
                openActivity(ElectronicFenceActivity.class, bundle);
                break;
            case 12:
                openActivity(AttendanceNewActivity.class);
                break;
            case 6:
                openActivity(MemberActivity.class);
                break;
            case 17:
                openActivity(PaymentDeviceActivity.class);
                break;
            case 8:
                openActivity(DeviceManagerActivity.class);
                break;
            case 2:
                openActivity(HealthyActivity.class);
                break;
            case 14:
                openActivity(SettingActivity.class);
                break;
            case 15:
                openActivity(EducationActivity.class);
                break;
            case 16:
                openActivity(BusinessMainActivity.class);
                break;
            case 4:
                openActivity(LeaveActivity.class);
                break;

        }
    }


    /**
     * initPos runs on every start, so a device change made on another screen is picked up when the
     * user returns here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initPos();
    }


    /**
     * Reads the selected child index and the current device and copies the device fields. It stops
     * early when there is no device or no presenter; otherwise it asks the presenter for the
     * student's info.
     */
    public void initPos() {
        mPosition = SharePerferenceHelper.createSharePerference("childs").getInt("child_selected", 0);
        ToolsLog.LogE("当前位置", "家校22===" + mPosition);
        mdlGetDevice = DeviceHelper.instance().getCurrentDev();
        // With no device, mDid and the other fields keep whatever values an earlier start left,
        // which may be the initial empty strings.
        if (mdlGetDevice == null) {
            ToolsLog.LogE("initPos====", "(mdlGetDevice == null");
            return;
        }
        mDid = mdlGetDevice.getDid();
        mSchoolName = mdlGetDevice.getSchoolName();
        mClassName = mdlGetDevice.getClassName();
        mStudentId = mdlGetDevice.getStudentId() + "";
        if (TextUtils.isEmpty(mStudentId)) {
            return;
        }
        if (getPresenter() == null) {
            return;
        }
        getPresenter().getStudentInfo(mStudentId + "");
    }

    /**
     * Stores the schedule summary used by the timetable case in OpenAcitivy. A null argument
     * leaves the earlier values unchanged.
     */
    public void showScheduleAbstract(StudentInfo studentInfo) {
        if (studentInfo == null) {
            return;
        }
        // Used only as a holder for the publish time while it is normalised.
        SchoolInfo schoolInfo = new SchoolInfo();
        scheduleTitle = studentInfo.getTitle();
        mScheduleId = studentInfo.getId();
        if (!TextUtils.isEmpty(studentInfo.getPublishTime())) {
            // Text that already contains ":" or "-" is kept as it is, for example "08:00". Any
            // other text is parsed as a long number and formatted with CalendarUtil.getTime, and
            // Long.parseLong throws if that text is not numeric.
            if (studentInfo.getPublishTime().contains(":") || studentInfo.getPublishTime().contains("-")) {
                schoolInfo.setPublishTime(studentInfo.getPublishTime());
            } else {
                String time = CalendarUtil.getTime("yyyy-MM-dd hh:MM:ss", Long.parseLong(studentInfo.getPublishTime()));
                schoolInfo.setPublishTime(time);
            }
            // Keeps only the part before the first space. For example, "A B" becomes "A"; text
            // with no space is kept whole.
            schedulePublishTime = schoolInfo.getPublishTime().split(" ")[0];
        }
    }

}
