/*
 * Shows the home screen for the currently selected child device. It has a header with the
 * student's name, class, school title and avatar, a five-column grid of feature tiles loaded from
 * the local database, and a footer whose entries only show a toast. initView builds the grid and
 * header, then initPos reads the current device from DeviceHelper, fills the header and the device
 * fields that tile clicks send on, and asks the presenter for student info; initData then loads
 * the tile list. A Handler retries initPos while no device is available and delays avatar loading.
 * EventBus events, onStart and the device-switch popup all lead back to initPos or the similar
 * Initicon to refresh the header and the alert badge.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.BusinessMainActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.action.Action;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.db.DataBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.db.MyDataBase;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.appmanagemant.AppManageMantActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter.MyHomePresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.AddDeviceActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.ElectronicFenceActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter.ChildSelectAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter.MyHomeIconAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.HealthyActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.MsgActivity;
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
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;
import com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.FullyGridLayoutManager;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.CalendarUtil;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.ImageUtils;
import com.valrerel.common.activity.view.BaseTitleBar;
import com.valrerel.common.cache.SharePerferenceHelper;
import com.valrerel.common.event.EventAction;
import com.valrerel.common.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Home fragment backed by MyHomePresenter; its views are bound by ButterKnife in onCreateView and
 * released in onDestroyView, together with the EventBus registration and any pending Handler
 * messages.
 */
public class MyFragment extends BKMVPFragment<MyHomePresenter> {

    @BindView(R.id.rv_home)
    RecyclerView recycler;
    /**
     * Holds the ButterKnife binding so onDestroyView can unbind it.
     */
    Unbinder unbinder;
    private MyHomeIconAdapter mQuickAdapter;
    private BaseTitleBar titleBar;
    private CircleImageView user_icon;
    private TextView name_student, class_student, notify_home;

    private ListView mylvRes;
    private PopupWindow popClass;
    private View UserView;
    /**
     * Created once on the first popup and reused afterwards, so the name passed to its constructor
     * is the one shown at that first opening.
     */
    private ChildSelectAdapter mPopupWindowFirAdapter;
    /**
     * Device the header was last filled from; initPos, Initicon and a popup selection all
     * overwrite it, and message 12 reads it to load the avatar.
     */
    private MdlGetDevice mdlGetDevice;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    private ImageView icon_new_alert;
    /**
     * Stays 0 in the code shown here and is sent as "position" with every tile bundle.
     */
    private int mPosition = 0;
    /**
     * Filled by showScheduleAbstract and read only by the schedule tile; both stay empty until a
     * schedule summary arrives.
     */
    private String scheduleTitle = "", schedulePublishTime = "";
    /**
     * -1 until showScheduleAbstract stores a real id; the schedule tile sends it as the string
     * "-1" in that case.
     */
    private long mScheduleId = -1;
    /**
     * Copied from the current device by initPos and sent in every tile bundle; mDid is also part
     * of the preference keys used for badge counters and unread flags.
     */
    private String mDid = "", mSchoolName = "", mClassName = "", mStudentId = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my3, container, false);
        // The binding is kept so that onDestroyView can release it when the view goes away.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public MyHomePresenter initPresenter(Context mContext) {
        return new MyHomePresenter(mContext);
    }

    @Override
    protected void initView(View view) {
        // The order matters: initVisb must create the adapter and header views before initPos
        // writes to name_student, titleBar and user_icon.
        super.initView(view);
        registerEventBus();
        initVisb();
        initPos();
        // Repeats the student-info request that initPos may already have made; it does nothing
        // while mStudentId is still empty.
        getStudentInfoQes();
    }

    @Override
    protected void initData() {
        super.initData();
        // Fills loca and hands it to the adapter created in initVisb, so this needs initView to
        // have run first.
        initUserList();
    }

    /**
     * Counts the retries of initPos while no current device exists; initPos sets it back to 0 once
     * a device is found.
     */
    private int sumTimer = 0;
    /**
     * Created without a Looper argument, so it runs on the Looper of the thread that constructs
     * the fragment; what 110 asks for is a retry of initPos, and what 12 asks for is a delayed
     * avatar load.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 110:
                    // Allows retries while sumTimer is 0 through 5, so with no device at most six
                    // extra initPos calls follow, each 300 ms apart, before the retries stop.
                    if (sumTimer <= 5) {
                        sumTimer++;
                        initPos();
                    }
                    break;
                case 12:
                    // Reads mdlGetDevice when the message runs, not when it was queued, so a
                    // device switched in the meantime gets its own avatar.
                    if (mdlGetDevice != null) {
                        ToolsLog.LogE("initPos====", "(mdlGetDevice == 9999999");
                        ImageUtils.showGlideImage(getActivity().getApplicationContext(), mdlGetDevice, user_icon);
                    }
                    break;
            }
        }
    };

    @SuppressLint("RestrictedApi")
    public void initVisb() {
        // Five tiles per row; the full-size layout manager lets the list measure to its content.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        // loca is still the empty list from its field initializer here; initUserList later
        // replaces it and calls setNewData.
        mQuickAdapter = new MyHomeIconAdapter(getActivity(), R.layout.gv_my_home_icon, loca);
        recycler.setAdapter(mQuickAdapter);

        /** 头部视图*/
        View headView = getLayoutInflater().inflate(R.layout.fragment_my_item_1, null);
        // The header holds the student card, the alert icon and the notice line; these fields are
        // filled here so that initPos and Initicon can write to them.
        mQuickAdapter.addHeaderView(headView);
        LinearLayout changePop = headView.findViewById(R.id.lin_head_iv);
        user_icon = headView.findViewById(R.id.circle_iv);//用户头像
        icon_new_alert = headView.findViewById(R.id.icon_new_alert);
        name_student = headView.findViewById(R.id.name_student);
        class_student = headView.findViewById(R.id.class_student);
        notify_home = headView.findViewById(R.id.notify_home);

        titleBar = headView.findViewById(R.id.title_bar);
        // Sizes the placeholder view to the status bar height so the title bar is drawn below the
        // status bar.
        headView.findViewById(R.id.fake_status_bar).getLayoutParams().height = StatusBarUtil.getStatusBarHeight(this.getContext());
        titleBar.hiddenLeftImage();
        titleBar.showRightImage();
        titleBar.setRightImage(R.drawable.add);
        titleBar.setClickListener(new BaseTitleBar.TitleBarOnClickListener() {
            @Override
            public void onLeftIconClick(View v) {

            }

            @Override
            public void onLeftTextClick(View v) {

            }

            @Override
            public void onRightIconClick(View v) {
                // The right "+" image of the title bar opens the add-device screen.
                openActivity(AddDeviceActivity.class);
            }

            @Override
            public void onRightTextClick(View v) {

            }

            @Override
            public void onTimeSelectClick(View v) {

            }
        });
        notify_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MsgActivity.class);//去消息界面
            }
        });
        changePop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the student card opens the popup for switching between child devices.
                popupWindowProj(view);
            }
        });
        // Every call to backgroundAlpha in this class passes 1f, so the window is kept fully
        // opaque.
        backgroundAlpha(1f);

        /** 尾部视图*/
        View footerView = getLayoutInflater().inflate(R.layout.fragment_my_item_3, null);
        // Each of the four footer entries only shows a toast message and opens no screen.
        mQuickAdapter.addFooterView(footerView);
        footerView.findViewById(R.id.lin_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toast("该班级暂时没有相关内容");
            }
        });
        footerView.findViewById(R.id.lin_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toast("暂时没有发表校园动态的信息");
            }
        });
        footerView.findViewById(R.id.lin_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toast("暂时没有上传成长档案消息");
            }
        });
        footerView.findViewById(R.id.lin_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toast("暂时没有发布荣誉榜名单");
            }
        });

        /** 功能图标条目点击*/
        mQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The last index is the app-management tile that initUserList always appends to
                // the end of loca, so it opens that screen before any device data is needed.
                if (position == loca.size() - 1) {
                    openActivity(AppManageMantActivity.class);
                    return;
                }
                // Refreshes mDid, mStudentId and the school and class names from the current
                // device before they go into the bundle; if no device exists, initPos only
                // schedules a retry and the older values are sent.
                initPos();
                Bundle bundle = new Bundle();
                bundle.putString("did", mDid);
                bundle.putString("studentId", mStudentId);
                bundle.putString("schoolName", mSchoolName);
                bundle.putString("className", mClassName);
                bundle.putInt("position", mPosition);
                // Per-device unread flags; the homework, grade, schedule and notice tiles clear
                // their own flag when opened.
                boolean hmhomework = SharedPreferencesManager.getBoolean("hmhomework" + mDid, false);
                boolean hmgrade = SharedPreferencesManager.getBoolean("hmgrade" + mDid, false);
                boolean hmschedule = SharedPreferencesManager.getBoolean("hmschedule" + mDid, false);
                boolean hmnotice = SharedPreferencesManager.getBoolean("hmnotice" + mDid, false);
                if (view.getId() == R.id.lin_rv) {//单项条目
                    // The tile's picid, not its position in the grid, chooses the screen, so the
                    // order of rows from the database does not matter.
                    switch (loca.get(position).getPicid()) {
                        case 0:
                            // Sets the counter stored under the phone, this tile's key and the
                            // device id to 0 before opening homework; cases 1, 9, 10 and 11 do the
                            // same with their own keys.
                            ToolsSharedPrefer.setSharedPreferencesAll(getActivity(), SharedPreferencesManager.getString("phone") + "OneHomeHea" + mDid, 0);
                            bundle.putString("title", "班级作业");
                            if (hmhomework) {
                                SharedPreferencesManager.putBoolean("hmhomework" + mDid, false);
                            }
                            openActivity(HomeworkActivity.class, bundle);//班级作业
                            break;
                        case 1:
                            ToolsSharedPrefer.setSharedPreferencesAll(getActivity(), SharedPreferencesManager.getString("phone") + "FiveHomeHea" + mDid, 0);
                            bundle.putString("title", "班级通知");
                            openActivity(ClassworkActivity.class, bundle);//班级通知
                            break;
                        case 2:
                            openActivity(HealthyActivity.class);//身体信息
                            break;
                        case 3:
                            openActivity(StepCountActivity.class);//计步记录
                            break;
                        case 4:
                            openActivity(LeaveActivity.class);//请假
                            break;
                        case 5:
                            Bundle bd = new Bundle();
                            bd.putString("bundle_type", "bundle_modify_studenginfo");
                            openActivity(BabyDataActivity.class, bd);//账号信息
                            break;
                        case 6:
                            openActivity(MemberActivity.class);//亲情号码
                            break;
                        case 7:
                            if (mdlGetDevice == null) {
                                toast("未添加设备");
                                return;
                            }
                            // Only devices whose type is 3, 4 or 5 may open the phone-card
                            // settings; a missing device or any other type gets a toast and
                            // nothing opens.
                            if (mdlGetDevice.getType() != 3 && mdlGetDevice.getType() != 4 &&
                                    mdlGetDevice.getType() != 5) {
                                toast("该设备未开通电话设置功能");
                                return;
                            }
                            openActivity(SchoolKaActivity.class);//电话卡设置
                            break;
                        case 8:
                            openActivity(DeviceManagerActivity.class);//设备管理
                            break;
                        case 9:
                            ToolsSharedPrefer.setSharedPreferencesAll(getActivity(), SharedPreferencesManager.getString("phone") + "TwoHomeHea" + mDid, 0);
                            bundle.putString("title", "考试成绩");
                            if (hmgrade) {
                                SharedPreferencesManager.putBoolean("hmgrade" + mDid, false);
                            }
                            openActivity(StuGradeActivity.class, bundle);//成绩查询
                            break;
                        case 10:
                            ToolsSharedPrefer.setSharedPreferencesAll(getActivity(), SharedPreferencesManager.getString("phone") + "ThreeHomeHea" + mDid, 0);
                            bundle.putString("title", "课程表");
                            if (hmschedule) {
                                SharedPreferencesManager.putBoolean("hmschedule" + mDid, false);
                            }
                            bundle.putString("scheduleid", "" + mScheduleId);
                            // This second put replaces the title "课程表" set above with the title
                            // stored by showScheduleAbstract.
                            bundle.putString("title", scheduleTitle);
                            bundle.putString("time", schedulePublishTime);
                            openActivity(ScheduleActivity.class, bundle);//课程表
                            break;
                        case 11:
                            ToolsSharedPrefer.setSharedPreferencesAll(getActivity(), SharedPreferencesManager.getString("phone") + "SixHomeHea" + mDid, 0);
                            bundle.putString("title", "公告");
                            if (hmnotice) {
                                SharedPreferencesManager.putBoolean("hmnotice" + mDid, false);
                            }
                            openActivity(NoticeActivity.class, bundle);//公告
                            break;
                        case 12:
                            openActivity(AttendanceNewActivity.class);//考勤
                            break;
                        case 13:
                            Bundle him = new Bundle();
                            // Casts the host to HomeActivity to read its city and coordinates;
                            // this only works while the fragment is hosted by HomeActivity.
                            him.putString("city", ((HomeActivity) getActivity()).getmCity());
                            him.putDouble("latitude", ((HomeActivity) getActivity()).getmLatitude());
                            him.putDouble("longitude", ((HomeActivity) getActivity()).getmLongitude());
                            openActivity(ElectronicFenceActivity.class, him);//电子围栏
                            break;
                        case 14:
                            openActivity(SettingActivity.class);//设置
                            break;
                        case 15:
                            openActivity(EducationActivity.class);
                            break;
                        case 16:
                            openActivity(BusinessMainActivity.class);//业务办
                            break;
                        case 17:
                            openActivity(PaymentDeviceActivity.class);//支付设备
                            break;
                        case 18:
                            openActivity(AppManageMantActivity.class);//APP管理
                            break;
                    }
                }
            }
        });
    }

    public void initPos() {
        // Called from initView, tile clicks, EventBus events, the popup and Handler retries; it
        // fills the device fields and header and then asks for student info.
        mdlGetDevice = DeviceHelper.instance().getCurrentDev();//当前设备,可能为null
        if (mdlGetDevice == null) {
            ToolsLog.LogE("initPos====", "(mdlGetDevice == null");
            // Removing the pending retry first keeps only one 110 message queued, however often
            // initPos is called while no device exists.
            mHandler.removeMessages(110);
            mHandler.sendEmptyMessageDelayed(110, 300);
            return;
        }
        sumTimer = 0;
        mDid = mdlGetDevice.getDid();
        mSchoolName = mdlGetDevice.getSchoolName();
        mClassName = mdlGetDevice.getClassName();
        // Concatenating with "" turns the id into a String for the bundle and the presenter call.
        mStudentId = mdlGetDevice.getStudentId() + "";
        if (!TextUtils.isEmpty(mdlGetDevice.getStudentName())) {
            name_student.setText(mdlGetDevice.getStudentName());
        }
        if (!TextUtils.isEmpty(mdlGetDevice.getSchoolName())) {
            titleBar.setTitleText(mdlGetDevice.getSchoolName());
        }
        if (!TextUtils.isEmpty(mdlGetDevice.getClassName())) {
            // The class line joins getFclassName and getClassName with no separator, but only when
            // the class name is not empty.
            class_student.setText(mdlGetDevice.getFclassName() + mdlGetDevice.getClassName());
        }
        if (!TextUtils.isEmpty(mdlGetDevice.getStudentHeadimg())) {
            ToolsLog.LogE("initPos====", "(mdlGetDevice == 44444444");
            // The avatar load goes through message 12 after 300 ms instead of running directly;
            // unlike Initicon, no earlier 12 is removed first, so several loads may queue.
            mHandler.sendEmptyMessageDelayed(12, 300);
        } else {
            ToolsLog.LogE("initPos====", "(mdlGetDevice == null1111");
            // Without a head image, a sex value of 1 shows the boy portrait and any other value
            // shows the girl portrait.
            if (mdlGetDevice.getStudentSex() == 1) {
                user_icon.setImageDrawable(getResources().getDrawable(R.drawable.headportrait_boy));
            } else {
                user_icon.setImageDrawable(getResources().getDrawable(R.drawable.headportrait_girl));
            }
        }

        ((HomeActivity) getActivity()).showPoint();

        // Refreshes the alert icon and notice text using the mDid just set above.
        notifyinitView();
        if (TextUtils.isEmpty(mStudentId)) {
            return;
        }
        if (getPresenter() == null) {
            return;
        }
        // Sends the student id to the presenter, whose reply is expected to reach
        // showScheduleAbstract.
        getPresenter().getStudentInfo("" + mStudentId);
    }

    private void notifyinitView() {
        // Adds three per-device counters stored under the phone, a key and mDid; for example 1, 0
        // and 2 give 3.
        int inandout = ToolsSharedPrefer.getIntSharedPreferences(getActivity(), SharedPreferencesManager.getString("phone") + "InOutShool" + mDid, 0) +
                ToolsSharedPrefer.getIntSharedPreferences(getActivity(), SharedPreferencesManager.getString("phone") + "SOSBatt" + mDid, 0) +
                ToolsSharedPrefer.getIntSharedPreferences(getActivity(), SharedPreferencesManager.getString("phone") + "DYing" + mDid, 0);
        // A counter kept per phone without mDid, so it covers more than the current device.
        int alllaerm = ToolsSharedPrefer.getIntSharedPreferences(getActivity(), SharedPreferencesManager.getString("phone") + "ZongAlert", 0);
        // A positive device sum shows the highlighted icon and text; if the device sum is 0 but
        // the phone-wide counter is 3, then 3 - 0 > 0 takes the second branch with the same look;
        // only when both checks fail does the icon go back to the plain image with no animation.
        if (inandout > 0) {
            if (icon_new_alert != null) {
                icon_new_alert.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.home_dingw));
            }
            if (notify_home != null) {
                setScale();
                // The notice line shows the last pushed message stored for this phone and device,
                // or the default text from resources if none is stored.
                notify_home.setText(SharedPreferencesManager.getString(SharedPreferencesManager.getString("phone") + mDid + "push_new_msgs", getActivity().getResources().getString(R.string.home_notify_content)));
            }
        } else if (alllaerm - inandout > 0) {
            if (icon_new_alert != null) {
                setScale();
                icon_new_alert.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.home_dingw));
            }
            if (notify_home != null) {
                notify_home.setText(SharedPreferencesManager.getString(SharedPreferencesManager.getString("phone") + mDid + "push_new_msgs", getActivity().getResources().getString(R.string.home_notify_content)));
            }
        } else {
            if (notify_home != null) {
                notify_home.setText(SharedPreferencesManager.getString(SharedPreferencesManager.getString("phone") + mDid + "push_new_msgs", getActivity().getResources().getString(R.string.home_notify_content)));
            }
            if (icon_new_alert != null) {
                icon_new_alert.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.schoolnews04));
                setStopScale();
            }
        }
    }

    private void setScale() {
        // Loads the scale animation from resources and runs it on the alert icon to draw attention
        // to it.
        ScaleAnimation mAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.scale);
        icon_new_alert.startAnimation(mAnimation);
    }

    private void setStopScale() {
        // Stops any scale animation that setScale started.
        icon_new_alert.clearAnimation();
    }

    /**
     * 获取学生信息
     */
    public void getStudentInfoQes() {
        // Returns without a request until initPos has set a student id, and also while no
        // presenter exists.
        if (TextUtils.isEmpty(mStudentId)) {
            return;
        }
        if (getPresenter() == null) {
            return;
        }

        getPresenter().getStudentInfo("" + mStudentId);
    }

    /**
     * 课程表摘要
     *
     * @param infos
     */
    public void showScheduleAbstract(StudentInfo infos) {
        // Stores the schedule data that the schedule tile sends; a null reply leaves the earlier
        // values in place.
        if (infos == null) {
            return;
        }
        SchoolInfo bean = new SchoolInfo();
        scheduleTitle = infos.getTitle();
        mScheduleId = infos.getId();
        if (!TextUtils.isEmpty(infos.getPublishTime())) {
            // A value containing ':' or '-' is taken as already formatted text; anything else is
            // parsed as a long timestamp and formatted, so a non-numeric value without those
            // characters makes Long.parseLong throw NumberFormatException.
            if (infos.getPublishTime().contains(":") || infos.getPublishTime().contains("-")) {
                bean.setPublishTime(infos.getPublishTime());
            } else {
                bean.setPublishTime(CalendarUtil.getTime("yyyy-MM-dd hh:MM:ss", Long.parseLong(infos.getPublishTime())));
            }
            // Keeps only the text before the first space, that is the date part of a "yyyy-MM-dd
            // hh:..." string, for the schedule screen.
            schedulePublishTime = bean.getPublishTime().split(" ")[0];
        }
    }

    /**
     * Tile data for the adapter; the field initializer makes it an empty list before initVisb
     * hands it to the adapter.
     */
    private List<DataBean> loca = new ArrayList<>();

    public void initUserList() {
        // Clears the old list object before the field is pointed at a new list from the database
        // query for this phone.
        loca.clear();
        loca = MyDataBase.getInstance(getActivity()).QueryListAFCarName(SharedPreferencesManager.getString("phone"), "0");
        // Appends the app-management tile, picid 18, to the end; the click handler relies on it
        // being the last item.
        loca.add(new DataBean(SharedPreferencesManager.getString("phone"), 18, 0, 0));//APP管理
        // Gives the adapter the new list so the grid shows the reloaded tiles.
        mQuickAdapter.setNewData(loca);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    public void initAlertSosMsg(String deviceId, String message) {
        // Only alerts for the device shown now refresh the badge; deviceId must not be null,
        // because equals is called on it.
        if (deviceId.equals(mDid)) {
            notifyinitView();
        }
    }

    @Override
    protected void registerEventBus() {
        // Registered in initView and unregistered in onDestroyView, so events only arrive while
        // the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onMessageEvent(EventAction event) {
        super.onMessageEvent(event);
        // Both a device-model refresh and a successful student-info update reload the header and
        // the device fields through initPos.
        if (event == Action.ACTION_REFRESH_DEVICEMDOEL) {
            ToolsLog.LogE("initPos====", "(mdlGetDevice == 666666");
            initPos();
        } else if (event == Action.ACTION_UPDATE_STUDENTINFO_SUCCESS) {
            ToolsLog.LogE("initPos====", "(mdlGetDevice == 555555555");
            initPos();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the header each time the fragment becomes visible, loading the avatar after
        // 300 ms.
        Initicon(300);
    }

    /**
     * 刷新头部学生信息
     */
    private void Initicon(int time) {
        // Unlike initPos, this does not update mDid or the other device fields and does not retry,
        // so notifyinitView below uses whatever mDid initPos set last.
        mdlGetDevice =  DeviceHelper.instance().getCurrentDev();//当前设备,可能为null
        if (mdlGetDevice == null) {
            // With no device, the header asks the user to add a device first and shows the generic
            // portrait.
            name_student.setText(getResources().getString(R.string.adddevicefirst));
            user_icon.setImageResource(R.drawable.head_portrait);
            return;
        }

        if (!TextUtils.isEmpty(mdlGetDevice.getStudentName())) {
            name_student.setText(mdlGetDevice.getStudentName());
        }
        if (!TextUtils.isEmpty(mdlGetDevice.getSchoolName())) {
            titleBar.setTitleText(mdlGetDevice.getSchoolName());
        }
        if (!TextUtils.isEmpty(mdlGetDevice.getClassName())) {
            class_student.setText(mdlGetDevice.getFclassName() + mdlGetDevice.getClassName());
        }
        if (!TextUtils.isEmpty(mdlGetDevice.getStudentHeadimg())) {
            ToolsLog.LogE("initPos====", "(mdlGetDevice == 777777");
            // Drops any avatar load still queued so that only the latest one, after the given
            // delay, runs.
            mHandler.removeMessages(12);
            mHandler.sendEmptyMessageDelayed(12, time);
        } else {
            ToolsLog.LogE("initPos====", "(mdlGetDevice == 22222222");
            if (mdlGetDevice.getStudentSex() == 1) {
                user_icon.setImageDrawable(getResources().getDrawable(R.drawable.headportrait_boy));
                //男
            } else {
                user_icon.setImageDrawable(getResources().getDrawable(R.drawable.headportrait_girl));
                //女
            }
        }
        notifyinitView();
    }

    /**
     * 切换手表
     *
     * @param view
     */
    protected void popupWindowProj(View view) {
        // With no devices to choose from, the popup is not shown.
        if (DeviceHelper.instance().getDevices() == null || DeviceHelper.instance().getDevices().size() == 0) {
            return;
        }
        // The popup's content view is inflated once and reused for later popups.
        if (UserView == null) {
            UserView = getActivity().getLayoutInflater().inflate(R.layout.popup_child_select, null);
        }
        if (popClass == null) {
            // A new PopupWindow is made whenever the field is null, which is also the case after a
            // selection has dismissed and cleared it.
            popClass = new PopupWindow(UserView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Outside touches, the background drawable and focus together let a tap outside the popup
        // close it.
        popClass.setOutsideTouchable(true);
        popClass.setBackgroundDrawable(new BitmapDrawable());
        popClass.setFocusable(true);
        // Shown below the tapped card, moved 30 pixels down.
        popClass.showAsDropDown(view, 0, 30);
        if (mylvRes == null) {
            mylvRes = UserView.findViewById(R.id.lv_content);
        }
        if (mPopupWindowFirAdapter == null) {
            mPopupWindowFirAdapter = new ChildSelectAdapter(name_student.getText().toString(), getActivity());
        }
        // The adapter gets the current device list each time, so devices added since the last
        // opening appear.
        mPopupWindowFirAdapter.setData(DeviceHelper.instance().getDevices());
        // The saved index from the "childs" preferences scrolls the list to the child selected
        // last time, or to 0 if none is saved.
        int index = SharePerferenceHelper.createSharePerference("childs").getInt("child_selected", 0);
        mylvRes.setAdapter(mPopupWindowFirAdapter);
        mylvRes.setSelection(index);
        mylvRes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adView, View view, int position, long l) {
                // Saves the chosen row so the next popup scrolls to it.
                SharePerferenceHelper.createSharePerference("childs").putInt("child_selected", position);
                ToolsLog.LogE("当前位置", "家校===" + mPosition);
                // The header is first filled from the chosen row; initPos below then reads
                // DeviceHelper's current device again and overwrites mdlGetDevice and the header
                // with it.
                mdlGetDevice = (MdlGetDevice) mPopupWindowFirAdapter.getItem(position);
                if (mdlGetDevice != null) {
                    if (mdlGetDevice.getStudentName() != null) {
                        name_student.setText(mdlGetDevice.getStudentName());
                    }
                    if (!TextUtils.isEmpty(mdlGetDevice.getSchoolName())) {
                        titleBar.setTitleText(mdlGetDevice.getSchoolName());
                    }
                    if (!TextUtils.isEmpty(mdlGetDevice.getClassName())) {
                        class_student.setText(mdlGetDevice.getFclassName() + mdlGetDevice.getClassName());
                    }
                    if (mdlGetDevice.getStudentHeadimg() != null && !TextUtils.isEmpty(mdlGetDevice.getStudentHeadimg())) {
                        mHandler.removeMessages(12);
                        // A selected device with a head image loads its avatar after 500 ms, and
                        // any earlier queued load is removed first.
                        mHandler.sendEmptyMessageDelayed(12, 500);
                    } else {
                        ToolsLog.LogE("initPos====", "(mdlGetDevice == 333333333======");
                        if (mdlGetDevice.getStudentSex() == 1) {//男孩
                            user_icon.setImageDrawable(getResources().getDrawable(R.drawable.headportrait_boy));
                            //男
                        } else {
                            user_icon.setImageDrawable(getResources().getDrawable(R.drawable.headportrait_girl));
                            //女
                        }
                    }
                }
                if (popClass != null && popClass.isShowing()) {
                    popClass.dismiss();
                    // Clearing the field makes the next popupWindowProj call create a new popup
                    // around the same content view.
                    popClass = null;
                }
                initPos();
            }
        });
        popClass.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Puts window opacity back to 1 when the popup closes in any way.
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(1f);
    }

    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host activity window, in the range 0.0 to 1.0.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            // Removes queued retry and avatar messages so that none of them runs initPos or Glide
            // against views that have been released.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
