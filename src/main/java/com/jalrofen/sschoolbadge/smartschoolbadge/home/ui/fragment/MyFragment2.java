/*
 * A fragment page made of a title bar, a horizontal gallery over DeviceHelper's device list, and
 * eleven tappable entries that each open another activity. The gallery's selected index lives in
 * the "childs" shared preference under "child_selected". It is restored when the view is built and
 * when the page becomes visible, and it is written back on every selection. The lin_10 entry's
 * visibility follows the type of DeviceHelper's current device and is rechecked on build and on
 * each selection. EventBus actions about device or student changes schedule a delayed gallery
 * reload through a handler, which onDestroyView cancels after unbinding views and unregistering.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.BusinessMainActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.action.Action;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.AddDeviceActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.ElectronicFenceActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter.UserListAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.AttendanceActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.BabyDataActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.DeviceManagerActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.EducationActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.LeaveActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.MemberActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.SchoolKaActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.SettingActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.StepCountActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SystemInfoEvent;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.GalleryRecycleView;
import com.valrerel.common.activity.view.BaseTitleBar;
import com.valrerel.common.cache.SharePerferenceHelper;
import com.valrerel.common.event.EventAction;
import com.valrerel.common.mvp.PresenterImpl;
import com.valrerel.common.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment2 extends BKMVPFragment {
    @BindView(R.id.title_bar)
    BaseTitleBar titleBar;
    /**
     * Holds the binding made in onCreateView; onDestroyView calls unbind on it, which nulls the
     * bound view fields, so nothing may touch them after that.
     */
    Unbinder unbinder;
    @BindView(R.id.grv_user)
    GalleryRecycleView grvUser;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.lin_10)
    LinearLayout lin_10;
    /**
     * Built in initUserList over DeviceHelper's device list; setUserVisibleHint and the handler
     * both reach it, so they depend on initView having run first.
     */
    private UserListAdapter userListAdapter;
    /**
     * Mirrors the gallery index last restored from or written to the shared preference; starts at
     * 0.
     */
    private int mPosition = 0;

    /**
     * Takes no arguments; the page's state comes from DeviceHelper and shared preferences instead.
     */
    public static MyFragment2 newInstance() {
        MyFragment2 fragment = new MyFragment2();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container attaches the view itself, hence false; binding straight after inflation
        // fills the @BindView fields that initView relies on.
        View view = inflater.inflate(R.layout.fragment_my2, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Sizes the placeholder view to the status bar height so the content starts below the
        // status bar.
        fakeStatusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getContext());
        titleBar.hiddenLeftImage();
        titleBar.showRightImage();
        titleBar.setRightImage(R.drawable.add);
        // Registered once per view here and unregistered in onDestroyView; EventBus throws if the
        // same object registers twice without unregistering.
        registerEventBus();
        initUserList();
        initVisb();
    }

    /**
     * Reads the current device afresh on each call. With no current device the method returns
     * without touching lin_10, so it keeps its earlier or layout visibility. Example: type 4 makes
     * it visible; type 2 sets it to GONE so it takes no space.
     */
    public void initVisb() {
        if (DeviceHelper.instance().getCurrentDev() != null) {
            Log.e("类型", DeviceHelper.instance().getCurrentDev().getStudentName() + "=======" + DeviceHelper.instance().getCurrentDev().getType());
            // the lin_10 entry is shown only for device types 3, 4 and 5
            if (DeviceHelper.instance().getCurrentDev().getType() == 3) {
                lin_10.setVisibility(View.VISIBLE);
            } else if (DeviceHelper.instance().getCurrentDev().getType() == 4) {
                lin_10.setVisibility(View.VISIBLE);
            } else if (DeviceHelper.instance().getCurrentDev().getType() == 5) {
                lin_10.setVisibility(View.VISIBLE);
            } else {
                lin_10.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initUserList() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        grvUser.setLayoutManager(manager);
        // The adapter gets DeviceHelper's list as it is now; later changes reach the gallery only
        // through setNewData in the handler.
        userListAdapter = new UserListAdapter(getContext(), R.layout.item_user, DeviceHelper.instance().getDevices());

        grvUser.setCanAlpha(true);
        grvUser.setCanScale(true);
        grvUser.setBaseScale(0.55f);
        grvUser.setBaseAlpha(1.0f);
        grvUser.setAdapter(userListAdapter);
        // Restores the last selection, defaulting to 0 when nothing was stored; the index is
        // passed on without checking it against the list size.
        int selected = SharePerferenceHelper.createSharePerference("childs").getInt("child_selected", 0);
        grvUser.setSelectPosition(selected);
        mPosition = selected;
        // Each selection stores its index, so the next build or visibility change restores it, and
        // then rechecks the lin_10 entry.
        grvUser.setOnViewSelectedListener(new GalleryRecycleView.OnViewSelectedListener() {
            @Override
            public void onSelected(View view, int position) {
                SharePerferenceHelper.createSharePerference("childs").putInt("child_selected", position);
                mPosition = position;
                initVisb();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Acts only when the page becomes visible while the fragment is added, shown and has its
        // view attached.
        if (isVisibleToUser && isVisible()) {
            int scrollPosition = SharePerferenceHelper.createSharePerference("childs").getInt("child_selected", 0);
            mPosition = scrollPosition;
            // Scrolls only when the adapter has data and the gallery is elsewhere. A stored 2 with
            // the gallery at 0 scrolls to 2 and refreshes; a stored 0 with the gallery at 0 does
            // nothing.
            if (userListAdapter.getData() != null && userListAdapter.getData().size() != 0 && grvUser.getCurrentPosition() != scrollPosition) {
                grvUser.scrollToPosition(scrollPosition);
                userListAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public PresenterImpl initPresenter(Context context) {
        // Returns null, so no presenter is created for this page.
        return null;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only the right icon, the add image set in initView, has an action; the other four
        // callbacks do nothing.
        titleBar.setClickListener(new BaseTitleBar.TitleBarOnClickListener() {
            @Override
            public void onLeftIconClick(View view) {

            }

            @Override
            public void onLeftTextClick(View view) {

            }

            @Override
            public void onRightIconClick(View view) {
                openActivity(AddDeviceActivity.class);
            }

            @Override
            public void onRightTextClick(View view) {

            }

            @Override
            public void onTimeSelectClick(View view) {

            }
        });
    }

    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SystemInfoEvent event) {

    }

    @Override
    public void onMessageEvent(EventAction action) {
        super.onMessageEvent(action);
        if (action == Action.ACTION_REFRESH_DEVICEMDOEL) {
            mHandler.removeMessages(12);
            mHandler.sendEmptyMessageDelayed(12, 1000);
        } else if (action == Action.ACTION_UPDATE_STUDENTINFO_SUCCESS) {
            mHandler.removeMessages(12);
            mHandler.sendEmptyMessageDelayed(12, 1000);
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment; message 12 is the only one it handles.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 12:
                    // reload the device list into the adapter
                    userListAdapter.setNewData(DeviceHelper.instance().getDevices());
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws IllegalStateException if it runs a second time; it runs once per view
        // here.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            // Dropping pending messages stops a delayed reload from running after the views are
            // unbound.
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    @OnClick({R.id.lin_1, R.id.lin_2, R.id.lin_3, R.id.lin_4, R.id.lin_5, R.id.lin_6, R.id.lin_7, R.id.lin_8, R.id.lin_9, R.id.lin_10, R.id.lin_11})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_1:
                openActivity(AttendanceActivity.class);
                break;
            case R.id.lin_2:
                openActivity(LeaveActivity.class);
                break;
            case R.id.lin_3:
                Bundle bundle = new Bundle();
                // Assumes the host is HomeActivity; any other host makes these casts throw
                // ClassCastException. The city and coordinates reach ElectronicFenceActivity under
                // "city", "latitude" and "longitude".
                bundle.putString("city", ((HomeActivity) getActivity()).getmCity());
                bundle.putDouble("latitude", ((HomeActivity) getActivity()).getmLatitude());
                bundle.putDouble("longitude", ((HomeActivity) getActivity()).getmLongitude());
                openActivity(ElectronicFenceActivity.class, bundle);
                break;
            case R.id.lin_4:
                openActivity(StepCountActivity.class);
                break;
            case R.id.lin_5:
                Bundle bundle1 = new Bundle();
                // Only this entry and lin_3 pass extras; here it is a single "bundle_type" string.
                bundle1.putString("bundle_type","bundle_modify_studenginfo");
                openActivity(BabyDataActivity.class,bundle1);
                break;
            case R.id.lin_6:
                openActivity(MemberActivity.class);
                break;
            case R.id.lin_7:
                openActivity(DeviceManagerActivity.class);
                break;
            case R.id.lin_8:
                openActivity(SettingActivity.class);
                break;
            case R.id.lin_9:
                openActivity(EducationActivity.class);
                break;
            case R.id.lin_10:
                openActivity(SchoolKaActivity.class);
                break;
            case R.id.lin_11:
                openActivity(BusinessMainActivity.class);
                break;
        }
    }
}
