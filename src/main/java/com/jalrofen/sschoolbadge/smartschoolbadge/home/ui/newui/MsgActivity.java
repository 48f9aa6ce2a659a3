/*
 * Drives a three-tab message screen for the selected child device: a horizontal gallery picks the
 * child, a ViewPager shows fence, alert and dynamic fragments with a badge count per tab, and
 * three text views show in/out, help and step counters. Requests go out through MsgPresenter, and
 * most of its callbacks here end by broadcasting an Action through send(...), after storing any
 * result in DeviceHelper or shared preferences. Push messages arrive as SystemInfoEvent and are
 * stored under keys that include the device id, with a flag on the matching entry in mList. The
 * last chosen tab type is kept in tepy, so each onStart, gallery selection or tab change reloads
 * data for the right tab.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.adapter.SimpleFragmentPagerAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.bean.FragmentInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.bean.HelpNumberInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.bean.SelectFootsizeInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.bean.SellateqInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.fragment.AlertFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.fragment.CheckWorkFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.fragment.DynamicFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.redview.BadgeView;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.action.Action;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlMessageMenu;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter.UserListAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.presenter.MsgPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.DynamicInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SystemInfoEvent;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.GalleryRecycleView;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.CalendarUtil;
import com.valrerel.common.activity.view.BaseTitleBar;
import com.valrerel.common.cache.SharePerferenceHelper;
import com.valrerel.common.event.EventAction;
import com.valrerel.common.utils.StatusBarUtil;
import com.valrerel.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgActivity extends BKMVPActivity<MsgPresenter> {



    @BindView(R.id.btb_title_bar)
    BaseTitleBar btbTitleBar;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    /**
     * Filled only by the ACTION_REFRESH_DEVICEMDOEL branch of onMessageEvent, so it is empty until
     * that event runs, and markNewMsg skips any index past its size.
     */
    private List<MdlMessageMenu> mList;

    @BindView(R.id.grv_user)
    GalleryRecycleView grvUser;

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;


    @BindView(R.id.alert_cun)
    TextView alertCun;//报警提醒
    @BindView(R.id.out_on)
    TextView outOn;//进出圈次数
    @BindView(R.id.step_cun)
    TextView stepCun;//今日步数

    /**
     * Mirrors the "child_selected" key of the "childs" preferences and is updated each time that
     * key is read or written here.
     */
    private int mPosition = 0;
    private UserListAdapter userListAdapter;
    private MdlGetDevice mdlGetDevice;//当前儿童
    /**
     * Device id used as the suffix of the per-device badge-count keys; it is refreshed from
     * DeviceHelper in initView and NotiFragments and stays null when no current device exists, in
     * which case string concatenation puts the text null into those keys.
     */
    private String did;

    /**
     * 每个fragment 的信息
     */
    private List<FragmentInfo> mFragmentList = new ArrayList<>();

    private SimpleFragmentPagerAdapter mPagerAdapter;
    /**
     * One badge count per tab, index 0 fence, 1 alert, 2 dynamic, in the same order as
     * mFragmentList; it is passed to the pager adapter in initViewFrag.
     */
    private List<Integer> mBadgeCountList = new ArrayList<>();

    /**
     * viewpager 最大 缓存 fragment 数
     */
    static final int VIEWPAGER_OFF_SCREEN_PAGE_LIMIT = 3;
    /**
     * tabitem 小红点显示内容
     */
    private List<BadgeView> mBadgeViews;

    /**
     * Message 12 reloads the gallery from DeviceHelper; ACTION_UPDATE_STUDENTINFO_SUCCESS removes
     * any pending 12 before posting a new one, so several updates within one second cause a single
     * reload, and onDestroy drops whatever is still queued.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 12) {//刷新儿童列表
                userListAdapter.setNewData(DeviceHelper.instance().getDevices());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
    }

    @Override
    public MsgPresenter initPresenter(Context context) {
        return new MsgPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();

        mTitleBar.setTitleText("消息");
        // Sizes the placeholder view to the system status bar height so the content below starts
        // under the status bar.
        fakeStatusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(this);
        btbTitleBar.hiddenLeftImage();

        // The current device must be read before initFragments, because did is part of every
        // badge-count key read there.
        mdlGetDevice = DeviceHelper.instance().getCurrentDev();
        if (mdlGetDevice != null)
            did = mdlGetDevice.getDid();
        /**
         * 儿童手表信息  || 警报信息
         */
        mList = new ArrayList<>();
        //初始化注册事件总线
        registerEventBus();
        //初始化用户选择列表
        initUserList();
        //初始化分tab  fragment
        initFragments();
        // initViewFrag passes mFragmentList and mBadgeCountList to the pager adapter and loops
        // over mFragmentList for the tabs, so initFragments must have filled both lists first.
        initViewFrag();

        // Tab 0 is the page shown on entry, so its stored fence count is cleared and subtracted
        // from the overall total right away, as the tab listener does on later selections.
        setNUm("InOutShool");

    }


    @Override
    public void onMessageEvent(EventAction action) {
        super.onMessageEvent(action);
        // Rebuilds mList from the device list: each device adds three entries whose new-message
        // flag comes from the boolean key "hmsg…" + did and whose text comes from the string key
        // "msg…" + did, a null text becoming empty; the dynamic entry also carries the student's
        // head image.
        if (action == Action.ACTION_REFRESH_DEVICEMDOEL) { // 刷新儿童

            userListAdapter.setNewData(DeviceHelper.instance().getDevices());
            userListAdapter.notifyDataSetChanged();

            mList.clear();
            List<MdlGetDevice> list2 = DeviceHelper.instance().getDevices();
            // The return inside this block means the three placeholder entries with empty fields
            // are added only when the device list is null or empty.
            if (list2 != null && list2.size() > 0) {
                for (int i = 0; i < list2.size(); i++) {

                    boolean msgstystate = SharedPreferencesManager.getBoolean("hmsgsystem" + list2.get(i).getDid());
                    boolean msgschstate = SharedPreferencesManager.getBoolean("hmsgschool" + list2.get(i).getDid());
                    boolean msgdynstate = SharedPreferencesManager.getBoolean("hmsgdynamic" + list2.get(i).getDid());

                    String msgsty = SharedPreferencesManager.getString("msgsystem" + list2.get(i).getDid());
                    String msgsch = SharedPreferencesManager.getString("msgschool" + list2.get(i).getDid());
                    String msgdyn = SharedPreferencesManager.getString("msgdynamic" + list2.get(i).getDid());
                    String mSchoolname = "";
                    if (list2.get(i).getSchoolName() == null) {
                        mSchoolname = "";
                    } else {
                        mSchoolname = list2.get(i).getSchoolName();

                    }
                    // The class label is fclassName followed directly by className, skipping
                    // whichever is empty; for example "Grade 3" and "Class 2" give "Grade 3Class
                    // 2", and two empty values give "".
                    String banj = "";

                    if (!TextUtils.isEmpty(list2.get(i).getFclassName())) {
                        banj += list2.get(i).getFclassName();
                    }
                    if (!TextUtils.isEmpty(list2.get(i).getClassName())) {
                        banj += list2.get(i).getClassName();
                    }
                    mList.add(new MdlMessageMenu(R.drawable.message_system,
                            list2.get(i).getStudentName() + "的系统消息"
                            , "设置家人离开或到达时提醒您 ", "", msgstystate, list2.get(i).getDid(),
                            mSchoolname, msgsty == null ? "" : msgsty, list2.get(i).getStudentId() + "", banj));
                    mList.add(new MdlMessageMenu(R.drawable.message_school,
                            list2.get(i).getStudentName() + "的学校消息"
                            , "暂时没有学校消息", "", msgschstate, list2.get(i).getDid(),
                            mSchoolname, msgsch == null ? "" : msgsch, list2.get(i).getStudentId() + "", banj));
                    mList.add(new MdlMessageMenu(R.drawable.message_personal,
                            list2.get(i).getStudentName() + "的动态消息"
                            , "暂时没有动态消息", "", msgdynstate, list2.get(i).getDid(),
                            list2.get(i).getStudentHeadimg(),
                            mSchoolname, msgdyn == null ? "" : msgdyn, list2.get(i).getStudentId() + "", banj));
                }

                setNewMsgState();
                return;

            }
            mList.add(new MdlMessageMenu(R.drawable.message_system, "系统消息", "设置家人离开或到达时提醒您 ", "", false, "", "", "", "", ""));
            mList.add(new MdlMessageMenu(R.drawable.message_school,
                    "学校消息"
                    , "暂时没有学校消息", "", false, "", "", "", "", ""));
            mList.add(new MdlMessageMenu(R.drawable.message_personal,
                    "动态消息"
                    , "暂时没有动态消息", "", false, "", "", "", "", ""));
        } else if (action == Action.ACTION_HELP_NUMBER) {

            // Shows the in/out counts as CountGo/CountOut, so 4 and 2 display as "4/2"; these keys
            // are written by refreshStepInAlert and showHelpNumber, and read 0 when missing.
            outOn.setText(ToolsSharedPrefer.getIntSharedPreferences(this, "CountGo", 0) + "/" + ToolsSharedPrefer.getIntSharedPreferences(this, "CountOut", 0));
            alertCun.setText(ToolsSharedPrefer.getIntSharedPreferences(this, "HelpCount", 0) + "");
            stepCun.setText(ToolsSharedPrefer.getIntSharedPreferences(this, "Footsize", 0) + "");

        } else if (action == Action.ACTION_UPDATE_STUDENTINFO_SUCCESS) {//如果有修改儿童资料，延迟刷新儿童列表
            mHandler.removeMessages(12);
            mHandler.sendEmptyMessageDelayed(12, 1000);
        } else if (action == Action.ACTION_MSG_THREE) {//更新动态消息
            // ACTION_MSG_THREE reloads dynamic info, while ACTION_UPMSG_DYNAM and
            // ACTION_UPMSG_DELETE agree to or reject the request whose id is stored under
            // "DynDelID".
            refreshDynamic();
        } else if (action == Action.ACTION_UPMSG_DYNAM) {//同意添加
            refreshAgreeToAdd();
        } else if (action == Action.ACTION_UPMSG_DELETE) {
            refreshRejectToAdd();
        }

    }

    /**
     * Walks mList and returns at the first entry whose new-message flag is set; it changes no
     * fields, and an empty list returns at once.
     */
    private void setNewMsgState() {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isHasNewMsg()) {
                return;
            }
        }
    }

    /**
     * Flags the entry at index as new and sets its text; an index at or past the list size, as
     * happens before mList is built, is skipped.
     */
    private void markNewMsg(int index, String conten) {
        if (index < mList.size()) {
            mList.get(index).setHasNewMsg(true);
            mList.get(index).setMsg(conten);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SystemInfoEvent message) {
        // Type 7 is a read notice rather than new content: it clears the flag at the given
        // position and returns before any device lookup or storage.
        if (TextUtils.equals(message.getType(), "7")) {//取消对应位置的新消息标记
            int pos = message.getPosition();
            mList.get(pos).setHasNewMsg(false);
            setNewMsgState();
            return;
        }

        // These broadcasts go out before the device lookup, so types 1 and 2 send ACTION_MSG_ONE
        // and type 3 sends ACTION_MSG_TWO even when no device matches; type 5 and other types send
        // nothing here.
        if (message.getType().equals("1")) {
            send(Action.ACTION_MSG_ONE);
        } else if (message.getType().equals("2")) {
            send(Action.ACTION_MSG_ONE);
        } else if (message.getType().equals("3")) {
            send(Action.ACTION_MSG_TWO);
        }

        // StudentInof and mWhich are set only when a device's did matches message.getDid(). When
        // none matches, or the device list is empty, StudentInof stays null and the push is not
        // recorded.
        int mWhich = 0;
        MdlGetDevice StudentInof = null;
        List<MdlGetDevice> list = DeviceHelper.instance().getDevices();
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(message.getDid(), list.get(i).getDid())) {
                StudentInof = list.get(i);
                mWhich = i;
                break;
            }
        }
        // The timestamp is taken once and used only by the time keys of school sub-types.
        String shijian = CalendarUtil.getAllCurrentTime();
        String conten = message.getContent(); //内容
        String shjtpe = message.getChildType();//学校消息-- - 不同店动作
        if (StudentInof == null)
            return;
        String yid = StudentInof.getDid();//得到did
        if (TextUtils.equals(message.getType(), "1")) {//1是系统消息
            // mList holds three entries per device in the order system, school, dynamic, so device
            // i's system entry sits at 3*i; for i = 2 that is index 6, school is 7 and dynamic is
            // 8. The list is only filled this way by the ACTION_REFRESH_DEVICEMDOEL branch of
            // onMessageEvent(EventAction), so a push that arrives before that event has run
            // only stores the text.
            markNewMsg(3 * mWhich, conten);
            SharedPreferencesManager.putString("msgsystem" + yid, conten);
            // 设置有新消息
        } else if (TextUtils.equals(message.getType(), "2")) {//2是学校消息

            // School pushes also keep a copy under a key chosen by childType: 1 homework, 2 class,
            // 3 timetable, 4 notice. The content key carries the did but the time key does not, so
            // it holds the time of the latest such push across all devices; any other sub-type
            // stores only the general school text.
            markNewMsg(3 * mWhich + 1, conten);
            SharedPreferencesManager.putString("msgschool" + yid, conten);
            if (TextUtils.equals(shjtpe, "1"))
            {//1是作业 存时间
                SharedPreferencesManager.putString("smsghk" + yid, conten);
                SharedPreferencesManager.putString("smsghktime", shijian);
            }
            else
                if (TextUtils.equals(shjtpe, "2"))
            {//2是班级通
                SharedPreferencesManager.putString("smsg_grade" + yid, conten);
                SharedPreferencesManager.putString("smsg_gradetime", shijian);
            }
            else
            if (TextUtils.equals(shjtpe, "3"))
            {//3课程表
                SharedPreferencesManager.putString("smsgschedule" + yid, conten);
                SharedPreferencesManager.putString("smsgscheduletime", shijian);
            }
            else
                if (TextUtils.equals(shjtpe, "4"))
                {//4通知
                    SharedPreferencesManager.putString("smsgnotice" + yid, conten);
                    SharedPreferencesManager.putString("smsgnoticetime", shijian);
                }


            // 设置有新消息
        } else if (TextUtils.equals(message.getType(), "3")) {//3是动态消息

            markNewMsg(3 * mWhich + 2, conten);
            SharedPreferencesManager.putString("msgdynamic" + StudentInof.getDid(), conten);
            // 设置有新消息
        } else if (TextUtils.equals(message.getType(), "5")) {//5记入学校消息和班级消息
            // Type 5 flags the school entry and writes both the general school text and the class
            // key, using the same shared class time key as sub-type 2.
            markNewMsg(3 * mWhich + 1, conten);
            SharedPreferencesManager.putString("msgschool" + yid, conten);
            SharedPreferencesManager.putString("smsg_grade" + yid, conten);
            SharedPreferencesManager.putString("smsg_gradetime", shijian);
            // 设置有新消息
        }
    }

    /**
     * 添加儿童用户列表
     */
    private void initUserList() {

        // Lays the children out in a single horizontal row inside the gallery view.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        grvUser.setLayoutManager(manager);

        userListAdapter = new UserListAdapter(this,
                R.layout.item_user, DeviceHelper.instance().getDevices());
        grvUser.setCanAlpha(true);
        grvUser.setCanScale(true);
        grvUser.setBaseScale(0.55f);
        grvUser.setBaseAlpha(1.0f);
        grvUser.setAdapter(userListAdapter);

        // The last chosen child is restored from the "child_selected" key of the "childs"
        // preferences, with 0 when the key is missing.
        int childbyHx = SharePerferenceHelper.createSharePerference("childs").getInt("child_selected", 0);
        mPosition = childbyHx;
        ToolsLog.LogE("当前位置", "我的44===" + childbyHx);
        grvUser.setSelectPosition(childbyHx);
        // Each selection is saved back to the same key before initUpData reloads the counters and
        // the current tab's data.
        grvUser.setOnViewSelectedListener(new GalleryRecycleView.OnViewSelectedListener() {
            @Override
            public void onSelected(View view, int position) {//我选中的数据
                SharePerferenceHelper.createSharePerference("childs").putInt("child_selected", position);
                ToolsLog.LogE("当前位置", "消息22===" + position);
                mPosition = position;
                initUpData();
            }
        });

        // Runs 300 ms later, after the gallery has had time to lay out, so setUserVisibleHint can
        // scroll it to the saved position.
        grvUser.postDelayed(new Runnable() {
            @Override
            public void run() {
                setUserVisibleHint();
            }
        }, 300);
    }

    /**
     * Re-reads the saved selection, does nothing when the adapter holds no devices, and scrolls
     * and redraws only when the gallery is not already at that position.
     */
    public void setUserVisibleHint() {

        int position = SharePerferenceHelper.createSharePerference("childs").getInt("child_selected", 0);
        ToolsLog.LogE("当前位置", "消息11===" + position);
        mPosition = position;
        if (userListAdapter.getData() == null || userListAdapter.getData().size() == 0)
            return;
        if (grvUser.getCurrentPosition() != position) {
            grvUser.scrollToPosition(position);
            userListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新页卡小红点数量
     */
    public void NotiFragments() {

        // Reloads the three badge counts for the current device; the size check keeps set() from
        // running before initFragments has filled indexes 0 to 2. Unlike initFragments the stored
        // values are not halved here, so a stored 6 gives a badge of 6.
        int position = SharePerferenceHelper.createSharePerference("childs").getInt("child_selected", 0);
        ToolsLog.LogE("当前位置", "消息11===" + position);
        mPosition = position;
        if (mBadgeCountList != null && mBadgeCountList.size() == 3) {

            mdlGetDevice = DeviceHelper.instance().getCurrentDev();
            if (mdlGetDevice != null)
                did = mdlGetDevice.getDid();
            mBadgeCountList.set(0, ToolsSharedPrefer.getIntSharedPreferences(this, SharedPreferencesManager.getString("phone") + "InOutShool" + did, 0));
            mBadgeCountList.set(1, ToolsSharedPrefer.getIntSharedPreferences(this, SharedPreferencesManager.getString("phone") + "SOSBatt" + did, 0));
            mBadgeCountList.set(2, ToolsSharedPrefer.getIntSharedPreferences(this, SharedPreferencesManager.getString("phone") + "DYing" + did, 0));
        }
        // The adapter exists only after initViewFrag, so a call before that only updates the list.
        if (mPagerAdapter != null) {
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加 页卡 的 fragment 信息
     */
    private void initFragments() {

        // Badges start at half the stored count with integer division, so a stored 6 gives 3 and a
        // stored 5 gives 2.
        mBadgeCountList.add(ToolsSharedPrefer.getIntSharedPreferences(this, SharedPreferencesManager.getString("phone") + "InOutShool" + did, 0)/2);
        mBadgeCountList.add(ToolsSharedPrefer.getIntSharedPreferences(this, SharedPreferencesManager.getString("phone") + "SOSBatt" + did, 0)/2);
        mBadgeCountList.add(ToolsSharedPrefer.getIntSharedPreferences(this, SharedPreferencesManager.getString("phone") + "DYing" + did, 0)/2);

        // Entry order fixes tab order: index 0 fence, 1 alert, 2 dynamic, matching the badge list
        // above and the positions tested in the tab listener.
        mFragmentList.add(new FragmentInfo("围栏信息", CheckWorkFragment.class));//围栏信息
        mFragmentList.add(new FragmentInfo("警示信息", AlertFragment.class));//警示消息
        mFragmentList.add(new FragmentInfo("动态信息", DynamicFragment.class));//动态消息

    }

    /**
     * 初始化 viewpager 和 tabs
     */
    private void initViewFrag() {


        mPagerAdapter = new SimpleFragmentPagerAdapter(this, getSupportFragmentManager(), mFragmentList, mBadgeCountList);
        mViewPager.setAdapter(mPagerAdapter);
        // With three pages and a limit of 3 pages on each side, every fragment stays in memory
        // once created.
        mViewPager.setOffscreenPageLimit(VIEWPAGER_OFF_SCREEN_PAGE_LIMIT);
        tabs.setupWithViewPager(mViewPager);

        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The chosen tab index is saved under "onTabSed"; each branch then zeroes that
                // tab's badge, clears its stored count with setNUm and records the type in tepy,
                // so onStart and gallery selections reload the same tab.
                ToolsSharedPrefer.setSharedPreferencesAll(MsgActivity.this, "onTabSed", tab.getPosition());
                if (tab.getPosition() == 0) {//围栏信息
                    mBadgeCountList.set(0, 0);
                    setNUm("InOutShool");
                    tepy = 1;
                    refreshMsg_All(tepy);
                    ToolsLog.LogE("消息发送指令", "kaoqing ====0");
                } else if (tab.getPosition() == 1) {//警示消息
                    mBadgeCountList.set(1, 0);
                    setNUm("SOSBatt");
                    tepy = 2;
                    refreshMsg_All(tepy);
                } else if (tab.getPosition() == 2) {//动态消息
                    mBadgeCountList.set(2, 0);
                    tepy = 3;
                    setNUm("DYing");
                    refreshDynamic();
                }
                // Tab views are fetched from the adapter again after each selection, once the
                // badge list has been changed.
                setUpTabBadge();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Badge views are created before the first tab setup; both steps loop over mFragmentList.
        initBadgeViews();
        setUpTabBadge();
    }

    /**
     * 清零数量
     *
     * @param s 计数类型
     */
    private void setNUm(String s) {//对应类型
        // Reads the per-device count for this type, subtracts it from the "ZongAlert" total, then
        // zeroes the type count; a total of 10 and a fence count of 4 leave 6 and 0. The total key
        // has no did suffix, so it is one figure across all devices for the stored phone.
        int since = ToolsSharedPrefer.getIntSharedPreferences(this, SharedPreferencesManager.getString("phone") + s + did, 0);
        int zon = ToolsSharedPrefer.getIntSharedPreferences(this, SharedPreferencesManager.getString("phone") + "ZongAlert", 0);
        ToolsSharedPrefer.setSharedPreferencesAll(this, SharedPreferencesManager.getString("phone") + "ZongAlert", zon - since);
        ToolsSharedPrefer.setSharedPreferencesAll(this, SharedPreferencesManager.getString("phone") + s + did, 0);//将对应类型计数清零

    }

    /**
     * 初始化 tab  的红色小点
     */
    private void initBadgeViews() {
        // Created only once; a second call keeps the existing views.
        if (mBadgeViews == null) {
            mBadgeViews = new ArrayList<>();
            for (int j = 0; j < mFragmentList.size(); j++) {
                BadgeView badgeText = new BadgeView(this);
                badgeText.setBadgeMargin(0, 0, 0, 0);
                badgeText.setTextSize(5);
                mBadgeViews.add(badgeText);
            }
        }
    }

    /**
     * 设置 tab
     */
    private void setUpTabBadge() {
        for (int i = 0; i < mFragmentList.size(); i++) {
            View tabView = mPagerAdapter.getTabItemView(i);
            TabLayout.Tab tab = tabs.getTabAt(i);
            View customView = tab.getCustomView();
            if (customView != null) {
                ViewParent parent = customView.getParent();
                //需要移除,否则报异常
                if (parent != null)
                    ((ViewGroup) parent).removeView(customView);
            }
            tab.setCustomView(tabView);
        }
        // Marks the current tab's new custom view as selected so it renders in its selected state.
        int selectedTabPosition = tabs.getSelectedTabPosition();
        tabs.getTabAt(selectedTabPosition).getCustomView().setSelected(true);

    }

    /**
     * 在生命周期中停止,重新调用
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from another screen, so counters and the current
        // tab's data are reloaded each time the activity becomes visible.
        initUpData();
    }

    private void initUpData() {

        refreshStepInAlert();
        // tepy 3 is served by the dynamic request; types 1 and 2 go through refreshMsg_All.
        if (tepy == 3) {
            refreshDynamic();
        } else
            refreshMsg_All(tepy);
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and drops queued handler messages so no event or delayed
        // gallery reload reaches the destroyed activity.
        EventBus.getDefault().unregister(this);
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }

    //刷新当日告警信息
    public void refreshStepInAlert() {

        // The four counters are zeroed in preferences before the requests go out, so they read 0
        // when there is no current device or a result is null; the values come back through
        // showHelpNumber and showSelectDayFootSize.
        int a = 0;
        ToolsSharedPrefer.setSharedPreferencesAll(this, "CountGo", a);
        ToolsSharedPrefer.setSharedPreferencesAll(this, "CountOut", a);
        ToolsSharedPrefer.setSharedPreferencesAll(this, "HelpCount", a);
        ToolsSharedPrefer.setSharedPreferencesAll(this, "Footsize", a);//初始化为0

        mdlGetDevice = DeviceHelper.instance().getCurrentDev();
        if (mdlGetDevice == null) {
            ToolsLog.LogE("消息发送指令", "mdlGetDevice == null");
            return;
        }
        getPresenter().getSelectHelpNumber(mdlGetDevice.getStudentId() + "", mdlGetDevice.getId() + "");//当前安全围栏内信息
        getPresenter().getSelectDayFootSize(mdlGetDevice.getStudentId() + "");//当日步数
    }

    /**
     * type ==1  //围栏信息 1;//警示消息 2;//动态消息3
     */
    private int tepy = 1;

    /**
     * Needs a stored user id other than the default -1 and a current device; type 1 asks for fence
     * records, type 2 for alert records, and any other type, including 3, sends nothing. Results
     * return through showSellateq and showSellateq2.
     */
    public void refreshMsg_All(int type) {
        ToolsLog.LogE("消息发送指令", type + "" + "========refreshMsg_All");
        long uid = SharedPreferencesManager.getLong("userid", -1L);
        if (uid == -1L)
            return;

        mdlGetDevice = DeviceHelper.instance().getCurrentDev();
        if (mdlGetDevice == null)
            return;

        if (type == 1)
            getPresenter().getsellateq(mdlGetDevice.getDid(), type, uid + "");//围栏信息
        else if (type == 2) {
            getPresenter().getsellateq2(mdlGetDevice.getDid(), type, uid + "");//警示消息
        }
    }

    public void refreshAgreeToAdd() {//同意添加


        // The id to act on is read from the "DynDelID" preference and an empty value sends no
        // request; success comes back through showAgreeSuccess.
        String msg = ToolsSharedPrefer.getStringSharedPreferences("DynDelID", "");
        if (!TextUtils.isEmpty(msg))
            getPresenter().agreeToAdd(msg);

    }

    //拒绝添加
    public void refreshRejectToAdd() {
        // Works like refreshAgreeToAdd but rejects the request; success comes back through
        // showRejectSuccess.
        String msg = ToolsSharedPrefer.getStringSharedPreferences("DynDelID", "");
        if (!TextUtils.isEmpty(msg))
            getPresenter().rejectToAdd(msg);
    }

    //刷新动态消息
    public void refreshDynamic() {//动态消息
        // Without a current device nothing happens, and a device with an empty did gets a toast
        // instead of a request; results arrive in showData.
        mdlGetDevice = DeviceHelper.instance().getCurrentDev();
        if (mdlGetDevice == null) {
            return;
        }
        if (!TextUtils.isEmpty(mdlGetDevice.getDid())) {
            getPresenter().getDynamicInfo(mdlGetDevice.getDid());
        } else {
            ToastUtils.showToast(this, getResources().getString(R.string.devi_id_null));
        }
    }


    /**
     * 显示数据加载
     */
    public void showGetDateLoading() {
        showCustomLoading("加载数据");
    }

    /**
     * Both loading results close the dialog and broadcast ACTION_REFRESH_DEVICEMDOEL, which
     * rebuilds mList; showMsg does not use its text argument.
     */
    public void showGetDataResult() {
        dismissProgressDialog();
        send(Action.ACTION_REFRESH_DEVICEMDOEL);
    }

    public void showMsg(String Msg) {
        dismissProgressDialog();
        send(Action.ACTION_REFRESH_DEVICEMDOEL);
    }

    /**
     * A null result stores 0 steps; either way ACTION_HELP_NUMBER is broadcast, and its branch in
     * onMessageEvent copies the stored counters into the text views.
     */
    public void showSelectDayFootSize(SelectFootsizeInfo selectFootsizeInfo) {
        if (selectFootsizeInfo == null)
            ToolsSharedPrefer.setSharedPreferencesAll(this, "Footsize", 0);
        else
            ToolsSharedPrefer.setSharedPreferencesAll(this, "Footsize", selectFootsizeInfo.getFootSize());

        send(Action.ACTION_HELP_NUMBER);

    }

    /**
     * A null result zeroes the three alert counters; the step count is left as it is.
     */
    public void showHelpNumber(HelpNumberInfo helpNumberInfo) {
        if (helpNumberInfo == null) {
            ToolsSharedPrefer.setSharedPreferencesAll(this, "CountGo", 0);
            ToolsSharedPrefer.setSharedPreferencesAll(this, "CountOut", 0);
            ToolsSharedPrefer.setSharedPreferencesAll(this, "HelpCount", 0);
        } else {
            ToolsSharedPrefer.setSharedPreferencesAll(this, "CountGo", helpNumberInfo.getCountGo());
            ToolsSharedPrefer.setSharedPreferencesAll(this, "CountOut", helpNumberInfo.getCountOut());
            ToolsSharedPrefer.setSharedPreferencesAll(this, "HelpCount", helpNumberInfo.getHelpCount());
        }

        send(Action.ACTION_HELP_NUMBER);

    }


    /**
     * Fence records are kept in DeviceHelper before ACTION_UPMSG_ONE is broadcast; the alert
     * variant below uses its own DeviceHelper slot and ACTION_UPMSG_TWO.
     */
    public void showSellateq(List<SellateqInfo> sellateqInfo) {
        DeviceHelper.instance().setSellateqInfo(sellateqInfo);
        send(Action.ACTION_UPMSG_ONE);
    }

    public void showSellateq2(List<SellateqInfo> sellateqInfo) {

        DeviceHelper.instance().setSellateqInfoalert(sellateqInfo);
        send(Action.ACTION_UPMSG_TWO);
    }

    //更新数据后再刷新
    public void showData(List<DynamicInfo> data) {

        // Dynamic records replace the copy held by DeviceHelper before ACTION_UPMSG_THREE is
        // broadcast.
        DeviceHelper.instance().setDynamicInfos(data);
        send(Action.ACTION_UPMSG_THREE);

    }

    /**
     * After an agree or reject succeeds, the dynamic list is requested again so it reflects the
     * handled request.
     */
    public void showAgreeSuccess() {//同意成功

        toast(getResources().getString(R.string.agreed));
        refreshDynamic();
    }

    public void showRejectSuccess() {
        toast(getResources().getString(R.string.rejected));
        refreshDynamic();
    }

}
