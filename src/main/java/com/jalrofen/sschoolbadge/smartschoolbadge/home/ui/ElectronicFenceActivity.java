/*
 * Hosts three fence tabs, each backed by a fragment created in onCreate and served in TAB_TITLES
 * order by MyPagerAdapter. The TabLayout and pager are linked both ways. initView resolves a map
 * position into mLatitude and mLongitude from shared preferences, intent extras or built-in
 * defaults. The title bar's add icon opens FenceSetMapActivity with that position, the city and
 * the current tab index. The icon's visibility is set by show, which is fed by page changes and by
 * the ACTION_MAX5_NUM event. A result code of SELECT_MAP_LOAC makes the activity re-read the
 * position and refresh the public fence fragment.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.action.Action;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter.ElectronicFencePresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment.MyElectronicFenceFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment.MySetPublicFenceFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment.PublicElectronicFenceFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.FenceSetMapActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.MyViewPager;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.valrerel.common.activity.view.BaseTitleBar;
import com.valrerel.common.event.EventAction;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ElectronicFenceActivity extends BKMVPActivity<ElectronicFencePresenter> implements BaseTitleBar.TitleBarOnClickListener {
    /**
     * Result code that onActivityResult checks before reloading the position and refreshing the
     * public tab.
     */
    public static final int SELECT_MAP_LOAC = 100;
    /**
     * Tab order: an index here is the pager position, the tab position and the newfenceType sent
     * to FenceSetMapActivity.
     */
    private final int[] TAB_TITLES = new int[]{R.string.myelectronicfence, R.string.publicelectronicfence, R.string.publicelectronicfence_load};
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    private MyPagerAdapter myViewPagerAdapter;
    private MyElectronicFenceFragment myMyElectronicFenceFragment;
    private PublicElectronicFenceFragment myPublicElectronicFenceFragment;
    private MySetPublicFenceFragment myMySetPublicFenceFragment;
    /**
     * Empty until onCreate fills it. getItem indexes it with the same position as TAB_TITLES, so
     * both arrays must keep the same order and length.
     */
    private Fragment[] TAB_FRAGMENTS = new Fragment[]{};
    public MdlGetDevice mdlGetDevice;
    /**
     * Replaced in initView by the "city" extra, which is null when that extra is absent.
     */
    public String mCity = "";
    public double mLatitude = 0;
    public double mLongitude = 0;
    /**
     * Position of the last tab selected by the user; it is set only in onTabSelected.
     */
    public int isFragment = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronicfence);

        // Stores 1000 under "FenceDistance" each time the activity is created.
        ToolsSharedPrefer.setSharedPreferencesAll(this, "FenceDistance", 1000);

        // These new instances are what getItem hands out. instantiateItem may later swap the
        // fields for fragments the FragmentManager already holds.
        myMyElectronicFenceFragment = new MyElectronicFenceFragment();
        myPublicElectronicFenceFragment = new PublicElectronicFenceFragment();
        myMySetPublicFenceFragment = new MySetPublicFenceFragment();

        TAB_FRAGMENTS = new Fragment[]{myMyElectronicFenceFragment, myPublicElectronicFenceFragment, myMySetPublicFenceFragment};

        // Registers this activity so onMessageEvent receives events on the main thread.
        registerEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(EventAction event) {
        // ACTION_MAX5_NUM passes 5 to show, which falls in the 3 to 10 band and hides the add
        // icon.
        if (event == Action.ACTION_MAX5_NUM) {
            show(5);
        } else if (event == Action.ACTION_MAX5_NUM) {
            show(5);
        }
    }

    @Override
    public ElectronicFencePresenter initPresenter(Context context) {
        return new ElectronicFencePresenter(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initView() {
        super.initView();
        mdlGetDevice = DeviceHelper.instance().getCurrentDev();
        mCity = getIntent().getStringExtra("city");
        // Runs before the title bar and pager are set up, so a fallback toast may appear as the
        // screen opens.
        getlocation();

        mTitleBar.setTitleText(getResources().getString(R.string.electronicfence));
        mTitleBar.setRightImage(R.drawable.add);
        mTitleBar.showRightImage();
        mTitleBar.setClickListener(this);

        myViewPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Drops any pending toast, then jumps the pager to the tab's page without a scroll
                // animation.
                cancelToast();
                isFragment = tab.getPosition();
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Keeps the tab indicator in step with swipes and calls show for each newly selected page.
        viewPager.addOnPageChangeListener(new MyTabLayoutOnPageChangeListener(tabLayout));
        // Creates the tabs from the adapter's titles. setTabs needs them, because it fetches each
        // tab by index and would fail on a missing one.
        tabLayout.setTabsFromPagerAdapter(myViewPagerAdapter);
        viewPager.setAdapter(myViewPagerAdapter);
        setTabs(tabLayout, getLayoutInflater(), TAB_TITLES, null);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // With three pages, a limit of 3 keeps every fragment alive while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
    }

    /**
     * Latitude and longitude are resolved separately. Each comes first from "mLat"/"mLong", then
     * from "iphonLatitude"/"iphonLongitude", then from the intent's "latitude"/"longitude" extra
     * with a built-in default. Example: an empty "mLat" and an "iphonLatitude" of "30.5" give
     * mLatitude 30.5. A stored value that is not a number makes Double.parseDouble throw
     * NumberFormatException. When both keys are empty for both axes, the default toast is shown
     * twice.
     */
    private void getlocation() {
        String mLatcationLat = ToolsSharedPrefer.getStringSharedPreferences("mLat", "");
        String mLatcationLong = ToolsSharedPrefer.getStringSharedPreferences("mLong", "");
        String iMLatcationLat = ToolsSharedPrefer.getStringSharedPreferences("iphonLatitude", "");
        String iMLatcationLong = ToolsSharedPrefer.getStringSharedPreferences("iphonLongitude", "");

        if (TextUtils.isEmpty(mLatcationLat)) {
            if (TextUtils.isEmpty(iMLatcationLat)) {
                mLatitude = getIntent().getDoubleExtra("latitude", 39.9065759877);
                toast("未获取位置信息，使用默认位置");
            } else {
                mLatitude = Double.parseDouble(iMLatcationLat);
            }
        } else {
            mLatitude = Double.parseDouble(mLatcationLat);
        }

        if (TextUtils.isEmpty(mLatcationLong)) {
            if (TextUtils.isEmpty(iMLatcationLong)) {
                mLongitude = getIntent().getDoubleExtra("longitude", 116.3984298706);
                toast("未获取位置信息，使用默认位置");
            } else {
                mLongitude = Double.parseDouble(iMLatcationLong);
            }
        } else {
            mLongitude = Double.parseDouble(mLatcationLong);
        }
        Log.e("经纬度==", mLatitude + "======" + mLongitude);
    }

    /**
     * Asks the public fence fragment, the instance kept current by instantiateItem, to refresh
     * through SetSous once the position has changed.
     */
    private void UpPublicView() {
        Log.e("经纬度==", mLatitude + "===UpPublicView===" + mLongitude);
        if (myPublicElectronicFenceFragment != null) {
            myPublicElectronicFenceFragment.SetSous();
            Log.e("经纬度==", mLatitude + "===UpPublicView222===" + mLongitude);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onLeftTextClick(View v) {

    }

    @Override
    public void onLeftIconClick(View v) {
        finish();
    }

    @Override
    public void onRightTextClick(View v) {

    }

    @Override
    public void onRightIconClick(View v) {
        // newfenceType carries the current pager position, 0 to 2 in TAB_TITLES order. newupInType
        // and NEW_MODEFY_FENCE are both fixed at 0.
        Intent intent = new Intent(this, FenceSetMapActivity.class);
        intent.putExtra("newmCity", mCity);
        intent.putExtra("latitude", mLatitude);
        intent.putExtra("longitude", mLongitude);
        intent.putExtra("newfenceType", viewPager.getCurrentItem());
        intent.putExtra("newupInType", 0);
        intent.putExtra("NEW_MODEFY_FENCE", 0);
        startActivity(intent);
    }

    @Override
    public void onTimeSelectClick(View v) {

    }


    /**
     * 获取当前位置，经纬度
     */
    public double getCurrentLatitude() {
        return mLatitude;
    }

    public double getCurrentLongitude() {
        return mLongitude;
    }

    /**
     * Serves the fragments of TAB_FRAGMENTS. FragmentPagerAdapter keeps created fragments in the
     * FragmentManager, so getItem runs only for a page that has none there yet.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getResources().getString(TAB_TITLES[position]);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = TAB_FRAGMENTS[position];
            Bundle bundle = new Bundle();
            // Passes the tab's title string resource id to the fragment under the key "title".
            bundle.putInt("title", TAB_TITLES[position]);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a recreation, the superclass can return fragments restored by the
            // FragmentManager instead of those from getItem. Each field is therefore pointed at
            // the instance actually shown, which UpPublicView depends on.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (fragment instanceof MyElectronicFenceFragment) myMyElectronicFenceFragment = (MyElectronicFenceFragment) fragment;
            if (fragment instanceof PublicElectronicFenceFragment) myPublicElectronicFenceFragment = (PublicElectronicFenceFragment) fragment;
            if (fragment instanceof MySetPublicFenceFragment) myMySetPublicFenceFragment = (MySetPublicFenceFragment) fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            // Page count follows TAB_TITLES, so a new tab also needs a matching fragment in
            // TAB_FRAGMENTS.
            return TAB_TITLES.length;
        }
    }

    /**
     * Replaces each tab's view with the tab_electronic_fence layout, with tv_name showing the
     * title. The tabs must already exist, because getTabAt returns null past the last one.
     */
    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, int[] tabTitles, int[] tabImgs) {
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = View.inflate(this, R.layout.tab_electronic_fence, null);
            TextView tvName = view.findViewById(R.id.tv_name);
            tvName.setText(tabTitles[i]);
            tab.setCustomView(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", requestCode + "======" + resultCode);
        // Only the result code is tested, so any returning activity that sets 100 triggers a
        // position reload and a public tab refresh.
        if (resultCode == SELECT_MAP_LOAC) {
            getlocation();
            UpPublicView();
        }
    }

    /**
     * num >10 显示添加按钮，>2 且 <=10 隐藏，<=2 显示
     */
    public void show(int num) {
        // num is not range-checked; zero and negative values fall into the last branch and show
        // the icon.
        if (num > 10) {
            mTitleBar.showRightImage();
        } else if (num > 2 && num <= 10) {
            mTitleBar.hiddenRightImage();
        } else {
            mTitleBar.showRightImage();
        }
    }

    private class MyTabLayoutOnPageChangeListener extends TabLayout.TabLayoutOnPageChangeListener {

        public MyTabLayoutOnPageChangeListener(TabLayout tabLayout) {
            super(tabLayout);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Multiplying by 10 maps pages onto show's bands. Page 0 gives 0 and shows the add
            // icon, page 1 gives 10 and hides it, and page 2 gives 20 and shows it.
            show(position * 10);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
