/*
 * Shows a messages screen: a horizontal gallery of the account's devices sits above a three-page
 * pager for attendance, alert and dynamic messages, and each tab badge count is read from shared
 * preferences under a key built from the stored phone, the tab name and the device id. initView
 * sets things up in a fixed order: it reads the current device id, registers for events, builds
 * the gallery, fills the badge counts and fragment list, then builds the pager and tabs from them.
 * A menu list with three entries per device is rebuilt on a device-refresh event and flagged by
 * incoming SystemInfoEvents. Those flags decide whether HomeActivity shows or clears its
 * new-message indicator. Selecting a tab zeroes that tab's badge both in memory and in
 * preferences, and broadcasts an action.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.adapter.SimpleFragmentPagerAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.bean.FragmentInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.fragment.AlertFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.fragment.CheckWorkFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.fragment.DynamicFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.redview.BadgeView;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.action.Action;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlMessageMenu;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter.UserListAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SystemInfoEvent;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.GalleryRecycleView;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.CalendarUtil;
import com.valrerel.common.activity.view.BaseTitleBar;
import com.valrerel.common.cache.SharePerferenceHelper;
import com.valrerel.common.event.EventAction;
import com.valrerel.common.mvp.PresenterImpl;
import com.valrerel.common.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initPresenter returns null, so the fragment has no presenter; its work runs through EventBus
 * events, preferences and DeviceHelper.
 */
public class MessageFragment extends BKMVPFragment {

    /**
     * Empty view placed under the system status bar; initView sets its height to the status bar
     * height.
     */
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.btb_title_bar)
    BaseTitleBar btbTitleBar;
    @BindView(R.id.grv_user)
    GalleryRecycleView grvUser;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Menu entries in groups of three per device, in the order system, school, dynamic, so device
     * j owns indexes 3j, 3j+1 and 3j+2; the SystemInfoEvent handler depends on this layout.
     */
    private List<MdlMessageMenu> mList;
    /**
     * Index of the selected device, loaded from the childs preference child_selected and updated
     * when the gallery selection changes or the fragment becomes visible.
     */
    private int mPosition = 0;// 第几个
    private UserListAdapter userListAdapter;
    /**
     * Id of the current device; if DeviceHelper has no current device it stays null, and string
     * concatenation then puts the text null into the preference keys.
     */
    private String did;


    //viewpager & fragments
    private SimpleFragmentPagerAdapter mPagerAdapter;
    /**
     * Tab titles and fragment classes, filled by initFragments; its size sets how many badge views
     * and tab custom views are made.
     */
    private List<FragmentInfo> mFragmentList = new ArrayList<>();

    //widges
    private List<BadgeView> mBadgeViews;
    /**
     * Badge count per tab, at the same index as mFragmentList; NotiFragments updates it only while
     * it holds exactly three entries.
     */
    private List<Integer> mBadgeCountList = new ArrayList<>();
    private Unbinder unbinder;
    private MdlGetDevice mdlGetDevice;
    View view;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message, container, false);
        // Views must be bound before initView and the event handlers use them; onDestroyView
        // releases the binding through this Unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * The order matters: did must be read before initFragments builds its preference keys, and
     * initFragments must fill both lists before initViewFrag hands them to the pager adapter and
     * sizes the badge views from them.
     */
    protected void initView(View view) {
        super.initView(view);
        fakeStatusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getContext());
        btbTitleBar.hiddenLeftImage();
        mdlGetDevice = DeviceHelper.instance().getCurrentDev();
        if (mdlGetDevice != null) {
            did = mdlGetDevice.getDid();
        }
        // Starts empty; entries appear only when ACTION_REFRESH_DEVICEMDOEL arrives.
        mList = new ArrayList<>();
        // Paired with the EventBus unregister in onDestroyView.
        registerEventBus();
        initUserList();
        initFragments();
        initViewFrag();
    }

    @Override
    public void onMessageEvent(EventAction event) {
        super.onMessageEvent(event);
        if (event == Action.ACTION_REFRESH_DEVICEMDOEL) {
            userListAdapter.setNewData(DeviceHelper.instance().getDevices());
            userListAdapter.notifyDataSetChanged();
            // Cleared first so that repeated refreshes do not append more groups and shift every
            // device's 3j indexes.
            mList.clear();
            List<MdlGetDevice> devices = DeviceHelper.instance().getDevices();
            if (devices != null && devices.size() > 0) {
                // The new-message flags and last texts come from keys made of a prefix plus the
                // device id, the same keys that the SystemInfoEvent handler writes.
                for (int i = 0; i < devices.size(); i++) {
                    //从本地数据读取系统消息
                    boolean hasmsg = SharedPreferencesManager.getBoolean("hmsgsystem" + devices.get(i).getDid());
                    boolean hmsg = SharedPreferencesManager.getBoolean("hmsgschool" + devices.get(i).getDid());
                    boolean hmsgp = SharedPreferencesManager.getBoolean("hmsgdynamic" + devices.get(i).getDid());
                    String msgsystem = SharedPreferencesManager.getString("msgsystem" + devices.get(i).getDid());
                    String msgschool = SharedPreferencesManager.getString("msgschool" + devices.get(i).getDid());
                    String msgdynamic = SharedPreferencesManager.getString("msgdynamic" + devices.get(i).getDid());
                    String schoolName;
                    if (devices.get(i).getSchoolName() == null) {
                        schoolName = "";
                    } else {
                        schoolName = devices.get(i).getSchoolName();
                    }
                    // fclassName and className are joined with no separator, so values 3 and 2
                    // give 32; an empty part is skipped.
                    String mclass = "";
                    if (!TextUtils.isEmpty(devices.get(i).getFclassName())) {
                        mclass = devices.get(i).getFclassName();
                    }
                    if (!TextUtils.isEmpty(devices.get(i).getClassName())) {
                        mclass = mclass + devices.get(i).getClassName();
                    }
                    mList.add(new MdlMessageMenu(R.drawable.message_system, devices.get(i).getStudentName() + "的系统消息", "设置家人离开或到达时提醒您 ", "", hasmsg, devices.get(i).getDid(), schoolName, msgsystem == null ? "" : msgsystem, devices.get(i).getStudentId() + "", mclass));
                    mList.add(new MdlMessageMenu(R.drawable.message_school, devices.get(i).getStudentName() + "的学校消息", "暂时没有学校消息", "", hmsg, devices.get(i).getDid(), schoolName, msgschool == null ? "" : msgschool, devices.get(i).getStudentId() + "", mclass));
                    // This entry uses a constructor that also takes the student's head image, so
                    // it has one more argument than the two above.
                    mList.add(new MdlMessageMenu(R.drawable.message_personal, devices.get(i).getStudentName() + "的动态消息", "暂时没有动态消息", "", hmsgp, devices.get(i).getDid(), devices.get(i).getStudentHeadimg(), schoolName, msgdynamic == null ? "" : msgdynamic, devices.get(i).getStudentId() + "", mclass));
                }
                // Runs only when devices exist; the placeholder branch leaves HomeActivity's
                // indicator as it was.
                setNewMsgState();
            } else {
                // With no devices, three placeholder entries are shown, each with no device id and
                // no new message.
                mList.add(new MdlMessageMenu(R.drawable.message_system, "系统消息", "设置家人离开或到达时提醒您 ", "", false, "", "", "", "", ""));
                mList.add(new MdlMessageMenu(R.drawable.message_school, "学校消息", "暂时没有学校消息", "", false, "", "", "", "", ""));
                mList.add(new MdlMessageMenu(R.drawable.message_personal, "动态消息", "暂时没有动态消息", "", false, "", "", "", "", ""));
            }
        } else if (event == Action.ACTION_HELP_NUMBER) {
            // Shows CountGo over CountOut, for example 3/5, with 0 as the default for each.
            outOn.setText(ToolsSharedPrefer.getIntSharedPreferences(getActivity(), "CountGo", 0) + "/" + ToolsSharedPrefer.getIntSharedPreferences(getActivity(), "CountOut", 0));
            alertCun.setText(ToolsSharedPrefer.getIntSharedPreferences(getActivity(), "HelpCount", 0) + "");
            stepCun.setText(ToolsSharedPrefer.getIntSharedPreferences(getActivity(), "Footsize", 0) + "");
        } else if (event == Action.ACTION_UPDATE_STUDENTINFO_SUCCESS) {
            // Removing the pending message first means several updates within a second lead to one
            // reload, one second after the last update.
            mHandler.removeMessages(12);
            mHandler.sendEmptyMessageDelayed(12, 1000);
        }
    }


    /**
     * Created without a Looper, so it uses the Looper of the thread that creates the fragment;
     * message 12 reloads the gallery data from DeviceHelper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 12) {
                userListAdapter.setNewData(DeviceHelper.instance().getDevices());
            }
        }
    };

    /**
     * Stops at the first entry flagged new; the indicator is cleared only if no entry is flagged,
     * including when mList is empty. The host activity must be HomeActivity for the casts below.
     */
    private void setNewMsgState() {
        boolean isRead = true;
        for (int j = 0; j < mList.size(); j++) {
            if (!mList.get(j).isHasNewMsg()) {
                continue;
            } else {
                isRead = false;
                break;
            }
        }
        if (isRead) {
            ((HomeActivity) getActivity()).clearMsg();
        } else {
            ((HomeActivity) getActivity()).showMsg();
        }
    }

    /**
     * An out-of-range index is ignored; for example, if the menu was built for one device (size 3)
     * and an event matches a second device, index 3 is skipped.
     */
    private void markNewMsg(int index, String msg) {
        if (index < mList.size()) {
            mList.get(index).setHasNewMsg(true);
            mList.get(index).setMsg(msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SystemInfoEvent event) {
        int position = 0;// 第几个手表
        List<MdlGetDevice> devices = DeviceHelper.instance().getDevices();
        MdlGetDevice device = null;
        if (TextUtils.equals(event.getType(), "7")) {
            position = event.getPosition();
            mList.get(position).setHasNewMsg(false);
            setNewMsgState();
            return;
        }
        // These actions are sent before the device lookup, so they go out even when no device
        // matches; getType must not be null here.
        if (event.getType().equals("1")) {
            send(Action.ACTION_MSG_ONE);
        } else if (event.getType().equals("2")) {
            send(Action.ACTION_MSG_ONE);
        } else if (event.getType().equals("3")) {
            send(Action.ACTION_MSG_TWO);
        }
        // Finds the device by id; its list index times three gives its first menu entry, so type 3
        // for the second device flags index 1*3+2 = 5.
        for (int j = 0; j < devices.size(); j++) {
            if (TextUtils.equals(event.getDid(), devices.get(j).getDid())) {
                device = devices.get(j);
                position = j;
                break;
            }
        }
        // An unknown device id drops the event without touching the HomeActivity indicator.
        if (device == null) {
            return;
        }
        String msg = event.getContent();
        String childType = event.getChildType();


        String did = device.getDid();
        // One timestamp is shared by every subtype time key written below.
        String allCurrentTime = CalendarUtil.getAllCurrentTime();
        // Once a device is matched, the method ends by showing HomeActivity's indicator, even for
        // a type other than 1, 2, 3 or 5 that flags no entry.
        if (TextUtils.equals(event.getType(), "1")) {
            markNewMsg(position * 3, msg);
            SharedPreferencesManager.putString("msgsystem" + did, msg);
        } else if (TextUtils.equals(event.getType(), "2")) {
            markNewMsg(position * 3 + 1, msg);
            SharedPreferencesManager.putString("msgschool" + did, msg);
            // School subtypes also keep their text per device, but their time keys carry no device
            // id, so the latest write replaces the earlier time for every device.
            if (TextUtils.equals(childType, "1")) {
                SharedPreferencesManager.putString("smsghk" + did, msg);
                SharedPreferencesManager.putString("smsghktime", allCurrentTime);
            } else if (TextUtils.equals(childType, "2")) {
                SharedPreferencesManager.putString("smsg_grade" + did, msg);
                SharedPreferencesManager.putString("smsg_gradetime", allCurrentTime);
            } else if (TextUtils.equals(childType, "3")) {
                SharedPreferencesManager.putString("smsgschedule" + did, msg);
                SharedPreferencesManager.putString("smsgscheduletime", allCurrentTime);
            } else if (TextUtils.equals(childType, "4")) {
                SharedPreferencesManager.putString("smsgnotice" + did, msg);
                SharedPreferencesManager.putString("smsgnoticetime", allCurrentTime);
            }
        } else if (TextUtils.equals(event.getType(), "3")) {
            markNewMsg(position * 3 + 2, msg);
            SharedPreferencesManager.putString("msgdynamic" + device.getDid(), msg);
        } else if (TextUtils.equals(event.getType(), "5")) {
            // Type 5 is filed like school subtype 2: it flags the school entry and writes the
            // grade keys.
            markNewMsg(position * 3 + 1, msg);
            SharedPreferencesManager.putString("msgschool" + did, msg);
            //成绩
            SharedPreferencesManager.putString("smsg_grade" + did, msg);
            SharedPreferencesManager.putString("smsg_gradetime", allCurrentTime);
        }
        ((HomeActivity) getActivity()).showMsg();
    }

    /**
     * Sets up the GalleryRecycleView with scaling and alpha turned on and base values 0.55 and
     * 1.0, then restores the saved selection.
     */
    private void initUserList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        grvUser.setLayoutManager(layoutManager);
        userListAdapter = new UserListAdapter(getContext(), R.layout.item_user, DeviceHelper.instance().getDevices());
        grvUser.setCanAlpha(true);
        grvUser.setCanScale(true);
        grvUser.setBaseScale(0.55f);
        grvUser.setBaseAlpha(1.0f);
        grvUser.setAdapter(userListAdapter);

        SharePerferenceHelper spf = SharePerferenceHelper.createSharePerference("childs");
        // A default of 0 selects the first device when nothing has been saved yet.
        int selected = spf.getInt("child_selected", 0);
        ToolsLog.LogE("当前位置", "我的44===" + (selected + ""));
        grvUser.setSelectPosition(selected);
        mPosition = selected;
        grvUser.setOnViewSelectedListener(new GalleryRecycleView.OnViewSelectedListener() {
            @Override
            public void onSelected(View view, int pos) {
                SharePerferenceHelper spf = SharePerferenceHelper.createSharePerference("childs");
                // The selection is saved before the two actions are sent.
                spf.putInt("child_selected", pos);
                ToolsLog.LogE("当前位置", "消息22===" + (pos + ""));
                mPosition = pos;
                send(Action.ACTION_SELECT_FG);
                send(Action.ACTION_UPMSG_JKSF);
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && this.isVisible()) {
            SharePerferenceHelper spf = SharePerferenceHelper.createSharePerference("childs");
            int selected = spf.getInt("child_selected", 0);
            ToolsLog.LogE("当前位置", "消息11===" + (selected + ""));
            mPosition = selected;
            // This return leaves the whole method, so NotiFragments is skipped when the gallery
            // has no data.
            if (userListAdapter.getData() == null || userListAdapter.getData().size() == 0) {
                return;
            }
            int postionData = grvUser.getCurrentPosition();//钟的序号
            // Scrolls only when the gallery's current position differs from the saved one.
            if (postionData != selected) {
                grvUser.scrollToPosition(selected);
                userListAdapter.notifyDataSetChanged();
            }
        }
        NotiFragments();
    }


    public void NotiFragments() {
        // The size check makes this do nothing until initFragments has added three counts; did is
        // read again because the current device can change.
        if (mBadgeCountList != null && mBadgeCountList.size() == 3) {
            mdlGetDevice = DeviceHelper.instance().getCurrentDev();
            if (mdlGetDevice != null) {
                did = mdlGetDevice.getDid();
            }
            // Same key shape that the tab listener resets to 0, with the stored phone first and
            // the device id last.
            mBadgeCountList.set(0, ToolsSharedPrefer.getIntSharedPreferences(getActivity(), SharedPreferencesManager.getString("phone") + "InOutShool" + did, 0));
            mBadgeCountList.set(1, ToolsSharedPrefer.getIntSharedPreferences(getActivity(), SharedPreferencesManager.getString("phone") + "SOSBatt" + did, 0));
            mBadgeCountList.set(2, ToolsSharedPrefer.getIntSharedPreferences(getActivity(), SharedPreferencesManager.getString("phone") + "DYing" + did, 0));
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Appends to both lists, and the count order matches the tab titles and the positions 0 to 2
     * in the tab listener. Stored counts are halved by integer division, so 5 becomes 2.
     */
    private void initFragments() {

        mBadgeCountList.add(ToolsSharedPrefer.getIntSharedPreferences(getActivity(), SharedPreferencesManager.getString("phone") + "InOutShool" + did, 0) / 2);
        mBadgeCountList.add(ToolsSharedPrefer.getIntSharedPreferences(getActivity(), SharedPreferencesManager.getString("phone") + "SOSBatt" + did, 0) / 2);
        mBadgeCountList.add(ToolsSharedPrefer.getIntSharedPreferences(getActivity(), SharedPreferencesManager.getString("phone") + "DYing" + did, 0) / 2);

        mFragmentList.add(new FragmentInfo("考勤", CheckWorkFragment.class));
        mFragmentList.add(new FragmentInfo("警示消息", AlertFragment.class));
        mFragmentList.add(new FragmentInfo("动态消息", DynamicFragment.class));
    }


    /**
     * With three pages, a limit of 3 keeps every tab's fragment alive while swiping.
     */
    static final int VIEWPAGER_OFF_SCREEN_PAGE_LIMIT = 3;

    private void initViewFrag() {
        //init viewpager
        mPagerAdapter = new SimpleFragmentPagerAdapter(getActivity(), getChildFragmentManager(),
                mFragmentList, mBadgeCountList);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOffscreenPageLimit(VIEWPAGER_OFF_SCREEN_PAGE_LIMIT);
        // setupWithViewPager creates the tabs from the adapter, so getTabAt in setUpTabBadge finds
        // them.
        tabs.setupWithViewPager(mViewPager);
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ToolsSharedPrefer.setSharedPreferencesAll(getActivity(), "onTabSed", tab.getPosition());

                // Each selection saves the tab index under onTabSed, zeroes that tab's badge in
                // the list and in preferences, sends the tab's action, then rebuilds the tab
                // views.
                if (tab.getPosition() == 0) {
                    mBadgeCountList.set(0, 0);
                    ToolsSharedPrefer.setSharedPreferencesAll(getActivity(), SharedPreferencesManager.getString("phone") + "InOutShool" + did, 0);
                    send(Action.ACTION_MSG_ONE);
                    ToolsLog.LogE("消息发送指令", "kaoqing ====" + 0);
                } else if (tab.getPosition() == 1) {
                    mBadgeCountList.set(1, 0);
                    send(Action.ACTION_MSG_TWO);
                    ToolsSharedPrefer.setSharedPreferencesAll(getActivity(), SharedPreferencesManager.getString("phone") + "SOSBatt" + did, 0);
                } else if (tab.getPosition() == 2) {
                    mBadgeCountList.set(2, 0);
                    send(Action.ACTION_MSG_THREE);
                    ToolsSharedPrefer.setSharedPreferencesAll(getActivity(), SharedPreferencesManager.getString("phone") + "DYing" + did, 0);
                }
                // The tab custom views are rebuilt from the adapter after the count change.
                setUpTabBadge();
                ((HomeActivity) getActivity()).showMsg();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // init badge views
        initBadgeViews();
        // Initial tab views are built from the counts loaded in initFragments.
        setUpTabBadge();
    }


    /**
     * Creates one BadgeView per fragment on the first call only; they are kept in mBadgeViews and
     * not attached to any view here.
     */
    private void initBadgeViews() {
        if (mBadgeViews == null) {
            mBadgeViews = new ArrayList<>();
            for (int i = 0; i < mFragmentList.size(); i++) {
                BadgeView badgeView = new BadgeView(getActivity());
                badgeView.setBadgeMargin(0, 0, 0, 0);
                badgeView.setTextSize(5);
                mBadgeViews.add(badgeView);
            }
        }
    }

    /**
     * Replaces each tab's custom view with a fresh one from the adapter's getTabItemView.
     */
    private void setUpTabBadge() {
        for (int i = 0; i < mFragmentList.size(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            View itemView = tab.getCustomView();
            // detach the old custom view before setting a new one
            if (itemView != null) {
                ViewParent parent = itemView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(itemView);
                }
            }
            tab.setCustomView(mPagerAdapter.getTabItemView(i));
        }
        // Fresh views start unselected, so the selected tab's view is marked again; this needs a
        // selected tab with a non-null custom view.
        tabs.getTabAt(tabs.getSelectedTabPosition()).getCustomView().setSelected(true);
    }

    @Override
    public PresenterImpl initPresenter(Context context) {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        if (mHandler != null) {
            // A null token removes every pending message and callback on this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Counter views used only by the ACTION_HELP_NUMBER branch; they are bound with the others in
     * onCreateView.
     */
    @BindView(R.id.out_on)
    TextView outOn;
    @BindView(R.id.alert_cun)
    TextView alertCun;
    @BindView(R.id.step_cun)
    TextView stepCun;
}
