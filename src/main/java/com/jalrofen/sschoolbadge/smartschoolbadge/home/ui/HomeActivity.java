package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressBarIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.luck.picture.lib.PictureMediaScannerConnection;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.SSApplication;
import com.jalrofen.sschoolbadge.smartschoolbadge.appLoadup.UpDownloadService;
import com.jalrofen.sschoolbadge.smartschoolbadge.appupload.ui.UpDaterVersionDialog;
import com.jalrofen.sschoolbadge.smartschoolbadge.appupload.ui.bean.DownLoadBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.action.Action;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.listener.OnPageSelectedListener;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.WecharInfoActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.UserInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment.FeedTabsHost;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.VersionInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter.HomePresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment.FindFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment.LocationFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment.MyFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.ui.LoginActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.media.MusicControl;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.DynamicInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SystemInfoEvent;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.CheckImageView;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.NoScrollViewPager;
import com.jalrofen.sschoolbadge.smartschoolbadge.push.TagAliasOperatorHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsFile;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsTimer;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.finnpermission.FinnPermissionListener;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.finnpermission.FinnPermissionUtils;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.CalendarUtil;
import com.valrerel.common.adapter.PagerAdapter;
import com.valrerel.common.cache.SharePerferenceHelper;
import com.valrerel.common.event.EventAction;
import com.valrerel.common.utils.AppUtil;
import com.valrerel.common.utils.StatusBarUtil;
import com.vansz.glideimageloader.GlideImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen holding three pages (MyFragment, LocationFragment, FindFragment) in a non-swiping
 * pager. It also handles badge counts, update checks, SOS alerts and image saving.
 */
public class HomeActivity extends BKMVPActivity<HomePresenter> implements View.OnClickListener, FeedTabsHost {
    @BindView(R.id.menu_ll)
    LinearLayout menuLl;
    @BindView(R.id.rl_check_home)
    RelativeLayout rl_check_home;
    @BindView(R.id.vp_home)
    NoScrollViewPager vpHome;
    @BindView(R.id.tv_page_check_home)
    TextView tv_page_check_home;
    @BindView(R.id.tv_page_msg)
    TextView tvPageMsg;
    private MyFragment myFragment;
    private WindowManager.LayoutParams params;
    private LocationFragment locationFragment;
    private FindFragment findFragment;
    private PopupWindow popupWindowwechat;
    private PagerAdapter pagerAdapter;
    private SparseArray<Fragment> fragments = new SparseArray<>();
    private static final int PERMISSIONS_DENIED = 0;
    private static final int PERMISSIONS_GRANTED = 1;
    private String mCity = "";//当前城市
    private String did = "";//当前设备id

    public String getmCity() {
        return mCity;
    }

    public void setmCity(String mCity) {
        this.mCity = mCity;
    }

    public double getmLatitude() {
        return mLatitude;
    }

    public void setmLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public double getmLongitude() {
        return mLongitude;
    }

    public void setmLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }

    /**
     * Default position used until setmLatitude and setmLongitude are called.
     */
    private double mLatitude = 39.9065759877;//纬度
    private double mLongitude = 116.3984298706;//经线
    private boolean isVisible = true;
    private int num = 0;
    private MdlGetDevice mdlGetDevice;
    /**
     * The handler is created on the main thread, so messages run there. Codes: 0 sets the push
     * alias, 10 asks for version info, and 110 and 120 show an SOS alert.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    TagAliasOperatorHelper.getInstance().setAlias(HomeActivity.this, UserHelper.instance().getUser().getPhone());
                    break;
                case 10:
                    //请求是否有新版本
                    getPresenter().getVersionInfo();
                    break;
                case 110:
                    ShowAdminAlert("SOS", "您的孩子李小二触发了紧急报警求助请及时与其联系");
                    break;
                case 120:
                    ShowAdminAlert("SOS", "您的孩子万小二触发了紧急报警求助请及时与其联系");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is set on the window before super.onCreate and setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        transferee = Transferee.getDefault(this);
        //恢复极光推送
        JPushInterface.resumePush(getApplicationContext());
        checkNewVersion();
        initPermission();
    }

    public TransferConfig.Builder getBuilder() {
        // A long press on an image in the viewer opens the save-to-album dialog for that image's
        // path.
        return TransferConfig.build().setProgressIndicator(new ProgressBarIndicator())
                .setIndexIndicator(new NumberIndexIndicator())
                .setImageLoader(GlideImageLoader.with(getApplicationContext()))
                .setBackgroundColor(Color.parseColor("#000000"))
                .setDuration(300)
                .setOffscreenPageLimit(10)
                .enableJustLoadHitPage(false)
                .enableDragPause(true)
                .enableHideThumb(false)
                .setOnLongClickListener(new Transferee.OnTransfereeLongClickListener() {
                    @Override
                    public void onLongClick(ImageView imageView, String path, int pos) {
                        showPermissionsDialog(path);
                    }
                });
    }

    private void savePictureAlbum(String path) throws Exception {

        String url = path;
        // Takes the text after the last dot, so "photo.png" gives ".png". The file name is then
        // the current time in milliseconds plus that suffix.
        String suffix = ("." + url.split("\\.")[url.split("\\.").length - 1]);
        String fileName = String.format("%s%s", System.currentTimeMillis(), suffix);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The copy reads the file that the viewer already cached for this path.
        File bitmapFile = transferee.getImageFile(path);
        File saveFile = new File(file, fileName);
        PictureFileUtils.copyFile(bitmapFile.getPath(), saveFile.getAbsolutePath());
        onSuccessful(saveFile.getAbsolutePath());

    }

    private void onSuccessful(String path) {
        if (!TextUtils.isEmpty(path)) {
            try {
                // From Android Q on, the MediaStore insert and media scan are skipped and only the
                // toast is shown. An exception thrown before the toast skips it silently.
                if (!SdkVersionUtils.checkedAndroid_Q()) {
                    File file = new File(path);
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                    new PictureMediaScannerConnection(getContext(), file.getAbsolutePath(), new PictureMediaScannerConnection.ScanListener() {
                        @Override
                        public void onScanFinish() {

                        }
                    });
                }
                ToastUtils.s(getContext(), getString(R.string.picture_save_success) + "\n" + path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.s(getContext(), getString(R.string.picture_save_error));
        }
    }

    public PictureCropParameterStyle mCropParameterStyle;
    public PictureParameterStyle mPictureParameterStyle;

    private void showPermissionsDialog(final String path) {
        if (isFinishing()) {
            return;
        }
        // The dialog can only be closed with its two buttons, because cancel and outside touch are
        // both turned off.
        final PictureCustomDialog dialog = new PictureCustomDialog(getContext(), R.layout.picture_wind_base_dialog);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_commit = dialog.findViewById(R.id.btn_commit);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvTitle.setText(getString(R.string.picture_prompt));
        tvContent.setText(getString(R.string.picture_prompt_content));
        btn_commit.setText(getString(R.string.picture_confirm));
        btn_cancel.setOnClickListener(v -> {
            if (!isFinishing()) {
                dialog.dismiss();
            }
        });
        btn_commit.setOnClickListener(v -> {
            if (!isFinishing()) {
                dialog.dismiss();
            }
            // Save errors reach the user as a toast that includes the exception message.
            try {
                savePictureAlbum(path);
            } catch (Exception e) {
                toast(getString(R.string.picture_save_error) + "\n" + e.getMessage());
                e.printStackTrace();
            }

        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public Transferee transferee;

    @Override
    public Transferee getTransferee() {
        return transferee;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning to the activity refreshes the device list unless the third tab is showing.
        int mPositionFragment = this.mPositionFragment;
        if (mPositionFragment != 2) {
            refreshDeviceList();
        }
    }

    @Override
    public HomePresenter initPresenter(Context context) {
        return new HomePresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        hiddenTitleBar();
        initTabs();
        initFragments();
        registerEventBus();
        // 设置透明颜色
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        // The alias is set 1500 ms after the view is built; it reads the phone number of the
        // current user when it fires.
        mHandler.sendEmptyMessageDelayed(0, 1500);
    }

    private void checkNewVersion() {
        // onStop removes message 10, so a check still pending when the activity stops is dropped,
        // not postponed.
        mHandler.sendEmptyMessageDelayed(10, 1000);
    }

    /**
     * 添加推送logo
     */
    private void initChangeJPushLogo() {
        // Registered under builder id 1. The flags make these notifications disappear when tapped.
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.mipmap.logo;
        builder.notificationFlags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;  //设置为自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND
                | Notification.DEFAULT_VIBRATE
                | Notification.DEFAULT_LIGHTS;    //设置为铃声与震动都要
        JPushInterface.setPushNotificationBuilder(1, builder);

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mHandler != null) {
            mHandler.removeMessages(10);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        SharePerferenceHelper helper = SharePerferenceHelper.createSharePerference("childs");
        String first_time = helper.getString("first_time", "");
        String currentTime = CalendarUtil.getCurrentTime();
        // This runs only when CalendarUtil.getCurrentTime differs from the stored value. It marks
        // model_selected + did as 1 for every device with a did, and leaves did holding the last
        // such device id.
        if (!TextUtils.equals(first_time, currentTime)) {
            helper.putString("first_time", currentTime);
            List<MdlGetDevice> mdlGetDevices = DeviceHelper.instance().getDevices();
            if (mdlGetDevices != null && mdlGetDevices.size() != 0) {
                for (int i=0;i<mdlGetDevices.size();i++){
                    mdlGetDevice = mdlGetDevices.get(i);
                    if (mdlGetDevice != null && !TextUtils.isEmpty(mdlGetDevice.getDid())) {
                        did = mdlGetDevice.getDid();
                        helper.putInt("model_selected"+mdlGetDevice.getDid(), 1);
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    public boolean getVisible() {
        return isVisible;
    }

// ============================================权限 ==========================================

    private boolean addPermission(ArrayList<String> permissionsList, String permission) {

        // Returns true when the permission is already granted or a rationale should be shown. Only
        // a denied permission without a rationale is added to the list, and then it returns false.
        // checkSelfPermission needs API 23.
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }
        } else {
            return true;
        }
    }

    private List<View> tableViews;

    private void initTabs() {
        View tab1_ll = findViewById(R.id.tab1_ll);
        View tab2_ll = findViewById(R.id.tab2_ll);
        View tab3_ll = findViewById(R.id.tab3_ll);
        tableViews = Arrays.asList(tab1_ll, tab2_ll, tab3_ll);
        for (View tableView : tableViews) {
            tableView.setOnClickListener(this);
        }
    }

    private void initPermission() {
        FinnPermissionUtils.with(HomeActivity.this)
                .addPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .addPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .addPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                .addPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .addPermissions(Manifest.permission.SYSTEM_ALERT_WINDOW)
                .setPermissionsCheckListener(new FinnPermissionListener() {
                    @Override
                    public void permissionRequestSuccess() {
                    }

                    @Override
                    public void permissionRequestFail(String[] refusePermissions, String[] deniedPermissions, String[] believeSettingPermissions) {
                    }
                })
                .createConfig()
                .setForceAllPermissionsGranted(false)// 是否强制授予所有权限才能正常启动
                .setForceDeniedPermissionTips("请前往设置->应用->【" + FinnPermissionUtils.getAppName(HomeActivity.this) + "】->权限中打开相关权限，否则功能无法正常运行！")
                .buildConfig()
                .startCheckPermission();
    }

    private void initFragments() {
        myFragment = MyFragment.newInstance();
        locationFragment = LocationFragment.newInstance();
        findFragment = FindFragment.newInstance();
        // Keys 0 to 2 must match the order of tab1_ll, tab2_ll and tab3_ll, because onClick passes
        // tableViews.indexOf(v) straight to the pager.
        fragments.append(0, myFragment);
        fragments.append(1, locationFragment);
        fragments.append(2, findFragment);

        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments) {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The fragment manager may hand back a restored instance instead of calling getItem.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                switch (position) {
                    case 0: myFragment = (MyFragment) fragment; break;
                    case 1: locationFragment = (LocationFragment) fragment; break;
                    case 2: findFragment = (FindFragment) fragment; break;
                }
                return fragment;
            }
        };
        // The page limit equals the fragment count (3), so all pages stay alive and the cached
        // fragment fields keep pointing at live instances.
        vpHome.setOffscreenPageLimit(fragments.size());
        vpHome.setAdapter(pagerAdapter);
        vpHome.addOnPageChangeListener(mOnPageChangeListener);
        setTabSelected(0);
    }

    public int mPositionFragment = 0;
    OnPageSelectedListener mOnPageChangeListener = new OnPageSelectedListener() {
        @Override
        public void onPageSelected(int i) {
            mPositionFragment = i;
            Log.e("OnPageSelectedListener", "+++++++" + mPositionFragment);
            setTabSelected(i);
        }
    };

    private void setTabSelected(int position) {
        if (null == tableViews) return;
        // A position outside 0 to 2 leaves every tab unselected. Each tab panel must hold its
        // label TextView as child 1.
        for (int i = 0; i < tableViews.size(); i++) {
            boolean isSelected;
            if (i == position) isSelected = true;
            else isSelected = false;
            ViewGroup panel = (ViewGroup) tableViews.get(i);
            if (i == 0) {
                CheckImageView checkHome = (CheckImageView) panel.findViewById(R.id.check_home);
                TextView textView = (TextView) panel.getChildAt(1);
                checkHome.setChecked(isSelected);
                textView.setEnabled(isSelected);
            } else if (i == 1) {
                CheckImageView checkfind = (CheckImageView) panel.findViewById(R.id.checkImageView);
                TextView textView = (TextView) panel.getChildAt(1);
                checkfind.setChecked(isSelected);
                textView.setEnabled(isSelected);
            } else {
                // The third tab has no id for its image, so it must be child 0 of the panel.
                CheckImageView imageView = (CheckImageView) panel.getChildAt(0);
                TextView textView = (TextView) panel.getChildAt(1);
                imageView.setChecked(isSelected);
                textView.setEnabled(isSelected);
            }

        }
    }

    public void showGetDateLoading() {
        showCustomLoading("加载数据");
    }

    public void showMsg(String data) {
        if (vpHome != null)
            vpHome.setCurrentItem(mPositionFragment);
        if (locationFragment != null) {
            locationFragment.setFunDisable(View.GONE);
        }
        setTabSelected(mPositionFragment);
        if (isVisible)
            toast(data);
        dismissProgressDialog();
        send(Action.ACTION_REFRESH_DEVICEMDOEL);
    }

    public void showGetDataResult() {
        if (menuLl.getVisibility() != View.VISIBLE) {
            menuLl.setVisibility(View.VISIBLE);
        }
        dismissProgressDialog();
        showPoint();
        send(Action.ACTION_REFRESH_DEVICEMDOEL);
    }


    /**
     * 当前手表列表
     */
    public void refreshDeviceList() {
        Log.e("refreshDeviceList", "getDeviceList=========000000");
        getPresenter().getDeviceList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SystemInfoEvent event) {
        if (event != null) {
            String phone = SharedPreferencesManager.getString("phone");
            // Only the latest content is kept per phone and did; a new push overwrites the older
            // one. The badge is refreshed even when the event is null.
            SharedPreferencesManager.putString(phone + event.getDid() + "push_new_msgs", event.getContent());
            MyFragment myFragment = HomeActivity.this.myFragment;
            if (myFragment != null) {
                myFragment.initAlertSosMsg(event.getDid(), event.getContent());
            }
        }
        showPoint();
    }

    @Override
    public void onMessageEvent(EventAction action) {
        super.onMessageEvent(action);
        // Actions are compared by reference. NotifyViewBtn runs after every branch, including
        // logout.
        if (action == Action.ACTION_LOGOUT) {
            openActivity(LoginActivity.class);
            back();
        } else if (action == Action.ACTION_EXIT) {
            // This ends the whole process, not just this activity.
            System.exit(0);
        } else if (action == Action.ACTION_UP_APP_ICONLIST) {
            if (myFragment != null) {
                Log.e("ssdf", "==============ACTION_UP_APP_ICONLIST");
                myFragment.initUserList();
            }
        } else if (action == Action.ACTION_ADD_DEVICE_SUCCESS) {
            Log.e("refreshDeviceList", "=========1");
            refreshDeviceList();
        } else if (action == Action.ACTION_DELETE_DEVICE_SUCCESS) {
            // Deleting a device resets child_selected to 0 before the list is refetched.
            SharePerferenceHelper.createSharePerference("childs").putInt("child_selected",0);
            Log.e("refreshDeviceList", "=========2");
            refreshDeviceList();
        } else if (action == Action.ACTION_UPDATE_STUDENTINFO_SUCCESS) {
            Log.e("refreshDeviceList", "=========33");
            refreshDeviceList();
        } else if (action == Action.ACTION_NETWORKCHANGE) {
            Log.e("refreshDeviceList", "=========444");
            refreshDeviceList();
        } else if (action == Action.ACTION_UP_APP) {
            UpDaterVersionDialog.show(this, bean);
        }
        NotifyViewBtn();
    }

    private void NotifyViewBtn() {
        if (tvPageMsg == null) {
            ToolsLog.LogE("onMessageEvent6666666", "===tvPageMsg================");
            return;
        }
        if (tv_page_check_home == null) {
            ToolsLog.LogE("onMessageEvent777777", "===tv_page_check_home================");
            return;
        }
        // Only the sum of the three counters is used, so the order in which the keys are read does
        // not change the result. Keys are the stored phone, a category name and the did last set
        // by showPoint or onResume.
        int inOutShool = ToolsSharedPrefer.getIntSharedPreferences(this, SharedPreferencesManager.getString("phone") + "InOutShool" + did, 0);
        int sOSBatt = ToolsSharedPrefer.getIntSharedPreferences(this, SharedPreferencesManager.getString("phone") + "DYing" + did, 0);
        int dYing = ToolsSharedPrefer.getIntSharedPreferences(this, SharedPreferencesManager.getString("phone") + "SOSBatt" + did, 0);
        int sumDate = inOutShool + sOSBatt + dYing;
        // The badge text is capped at two digits: a sum of 100 or more shows "99", while 3 + 5 + 2
        // shows "10".
        if (sumDate >= 100) {
            tvPageMsg.setText("99");
            tv_page_check_home.setText("99");
        } else {
            tvPageMsg.setText("" + sumDate);
            tv_page_check_home.setText("" + sumDate);
        }
    }

    @Override
    public void onClick(View v) {
        // The badge is refreshed before the tab changes. A click on any other view keeps the
        // previous mPositionFragment and still reaches the branch below.
        showPoint();
        Log.e("OnPageSelectedListener", "onClick+++++++" + mPositionFragment);
        switch (v.getId()) {
            case R.id.tab1_ll:
                mPositionFragment = 0;
                vpHome.setCurrentItem(tableViews.indexOf(v));
                if (myFragment != null) {
                    myFragment.initPos();
                }
                break;
            case R.id.tab2_ll:
                mPositionFragment = 1;
                vpHome.setCurrentItem(tableViews.indexOf(v));
                if (locationFragment != null) {
                    locationFragment.initPos();
                }
                break;
            case R.id.tab3_ll:
                mPositionFragment = 2;
                vpHome.setCurrentItem(tableViews.indexOf(v));
                break;
        }

        // The third tab loads user info with the stored id; the other tabs refetch the device list
        // on every click.
        if (mPositionFragment == 2) {
            getPresenter().UserInfor("", ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"));

        } else {
            Log.e("refreshDeviceList", "=========000000");
            refreshDeviceList();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private int newVer = 0;
    private int Ver = 0;
    private DownLoadBean bean = new DownLoadBean();

    /**
     * 是否更新
     *
     * @param versionInfo
     */
    public void showVersionInfo(VersionInfo versionInfo) {
        if (versionInfo == null) return;
        bean.title = versionInfo.getEdition();
        bean.content = "是否更新当前最新版本";
        // bean is shared with the ACTION_UP_APP branch of onMessageEvent. Until this method has
        // run, that dialog receives a DownLoadBean with default fields.
        bean.url = SSApplication.getInstance().getBuildConfig().getHttpBaseUrl()  + "/" + versionInfo.getEditionName();
        bean.md5 = "";
        bean.versionCode = "";
        // Dots are stripped before parsing, so "1.2.10" becomes 1210.
        String result = versionInfo.getEdition().replace(".", "");
        String VerName = AppUtil.getVersionName(this).replace(".", "");
        ToolsLog.LogD("更新", versionInfo.getEdition() + "================" + result + "================" + VerName);
        try {
            newVer = Integer.parseInt(result);
            Ver = Integer.parseInt(VerName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToolsLog.LogD("更新", newVer + "====" + Ver);
        // The update decision uses compareVersion on the dotted version strings; newVer and Ver
        // only feed the log line above. If parsing fails, they keep their previous values.
        if (AppUtil.compareVersion(versionInfo.getEdition(), AppUtil.getVersionName(this)) > 0) {
            Intent downloadIntent = new Intent(this, UpDownloadService.class);
            startService(downloadIntent);
            bindService(downloadIntent, connection, BIND_AUTO_CREATE);
            // The download starts 1000 ms after binding. If the service connection has not arrived
            // by then, only a toast is shown and nothing is downloaded for this check.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (downloadBinder == null) {
                        toast("downloadBinder == null");
                        return;
                    }
                    downloadBinder.startDownload(bean.url + "");
                }
            }, 1000);
        } else {
            // With no newer version, any downloaded package with the same edition name is deleted
            // from Downloads and the AppUpdater flag is set to true.
            String PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();//获取到download文件夹
            File mFile = new File(PATH + "/" + versionInfo.getEditionName());
            if (mFile.exists()) {
                mFile.delete();
            }
            ToolsSharedPrefer.setSharedPreferencesAll(this, "AppUpdater", true);
        }
    }

    private UpDownloadService.DownloadBinder downloadBinder = null;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            downloadBinder = (UpDownloadService.DownloadBinder) iBinder;
        }
    };

    //根据当前设备的未读消息数显示或隐藏角标
    public void showPoint() {
        // Without a current device or did, the method returns early, so the badge and counters
        // keep their previous state.
        mdlGetDevice = DeviceHelper.instance().getCurrentDev();
        if (mdlGetDevice == null || TextUtils.isEmpty(mdlGetDevice.getDid())) {
            ToolsLog.LogE("DeviceHelper==", "did=====null");
            return;
        }
        did = mdlGetDevice.getDid();
        int itemCount = 0;
        int inOutShool = ToolsSharedPrefer.getIntSharedPreferences(this, SharedPreferencesManager.getString("phone") + "InOutShool" + did, 0);
        int sOSBatt = ToolsSharedPrefer.getIntSharedPreferences(this, SharedPreferencesManager.getString("phone") + "SOSBatt" + did, 0);
        int dYing = ToolsSharedPrefer.getIntSharedPreferences(this, SharedPreferencesManager.getString("phone") + "DYing" + did, 0);
        itemCount += inOutShool;
        itemCount += sOSBatt;
        itemCount += dYing;
        ToolsLog.LogE("onMessageEvent333333333", itemCount + "================");
        if (rl_check_home == null) {
            ToolsLog.LogE("onMessageEvent55555555555", "rl_check_home == null");
            return;
        }
        // The red dot is visible only when the three counters add up to more than 0.
        if (itemCount > 0) {
            if (rl_check_home.getVisibility() != View.VISIBLE) {
                rl_check_home.setVisibility(View.VISIBLE);
            }
        } else {
            if (rl_check_home.getVisibility() != View.GONE) {
                rl_check_home.setVisibility(View.GONE);
            }
        }

        // The counter texts are updated only when rl_check_home is bound, because of the early
        // return above.
        NotifyViewBtn();
    }

    public void showMsg() {
        showPoint();
    }

    public void clearMsg() {
        showPoint();
    }

    public void showData(List<DynamicInfo> list) {
        DeviceHelper.instance().setDynamicInfos(list);
        send(Action.ACTION_UPMSG_THREE);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the user to the home screen instead of finishing, so this activity and its
        // handler stay alive.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private AlertDialog dialogs = null;
    private AlertDialog.Builder builders = null;

    public void ShowAdminAlert(String ptype, String ss) {
        synchronized (this) {
            // Every call dismisses and drops the previous alert, so a new dialog is created below
            // with a freshly inflated view. A second SOS replaces the first instead of stacking on
            // it.
            HomeActivity.this.close();
            if (null == builders) {
                builders = new AlertDialog.Builder(getApplicationContext());
            }
            View view = LayoutInflater.from(this).inflate(R.layout.alert_view, null);
            if (dialogs == null) {
                dialogs = builders.setView(view).create();
            }
            // The dialog is built from the application context, so it needs an overlay window
            // type: TYPE_APPLICATION_OVERLAY from API 26 on (SDK_INT above 25), TYPE_SYSTEM_ALERT
            // before that. Showing it depends on the overlay permission requested in
            // initPermission.
            if (Build.VERSION.SDK_INT > 25) {
                dialogs.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialogs.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            dialogs.setCanceledOnTouchOutside(false);
            dialogs.setCancelable(false);
            if (!dialogs.isShowing())
                dialogs.show();
            // The size is applied after show(), on the live window attributes. For example, a
            // 1080x1920 display gives a dialog 756 wide and 1152 high.
            Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            android.view.WindowManager.LayoutParams p = dialogs.getWindow().getAttributes(); // 获取对话框当前的参数值
            p.height = (int) (d.getHeight() * 0.6); // 高度设置为屏幕的0.6
            p.width = (int) (d.getWidth() * 0.7); // 宽度设置为屏幕的0.7
            dialogs.getWindow().setAttributes(p); // 设置生效
            tvTitle = view.findViewById(R.id.tvTitle);
            tvMessage = view.findViewById(R.id.tvMessage);
            tvBtnClean = view.findViewById(R.id.tvBtnClean);
            tvTitle.setText(ptype);
            tvMessage.setText(ToolsTimer.getTime4() + ss);
            tvBtnClean.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Closing the alert also pauses MusicControl, so the alarm sound stops only
                    // through this button; the dialog cannot be cancelled by back or an outside
                    // touch.
                    MusicControl.getIntance(HomeActivity.this).pause();
                    dialogs.dismiss();
                }
            });
        }

    }

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvBtnClean;

    private void close() {
        if (null != dialogs) {
            dialogs.dismiss();
            dialogs = null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All pending handler messages and delayed runnables are dropped so none of them runs
        // against a destroyed activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (transferee != null) {
            transferee.clear();
            transferee.destroy();
        }
        GlideImageLoader.with(getApplicationContext()).clearCache();
        // Teardown also clears the image caches, deletes the cache folder on external storage and
        // stops the download service.
        ToolsSharedPrefer.setSharedPreferencesAll(this, "AppUpdater", true);
        File sdCard = Environment.getExternalStorageDirectory();
        String fileName = "finn_xuan_fei_cache";//缓存文件夹名称
        File dir = new File(sdCard, fileName);
        if (ToolsFile.deleteFile(dir)) {
            ToolsLog.LogE("onDestroy", "onDestroy===情况缓存文件 图片");
        } else {
            ToolsLog.LogE("onDestroy", "onDestroy===失败缓存文件 图片");
        }
        Intent intent = new Intent(this, UpDownloadService.class);
        stopService(intent);
    }

    public void ListDevice(UserInfo listData) {
        dismissProgressDialog();
        if (listData == null) {
            toast("用户  为 null");
            return;
        }
        ToolsSharedPrefer.setSharedPreferencesAll("NameWechat", listData.getData().getUserName());
        ToolsSharedPrefer.setSharedPreferencesAll("USER_icon", listData.getData().getPictureUrl());
        // getData() is dereferenced without a check, so a non-null UserInfo must carry data. An
        // empty user id stores userid_is_No as false and shows the popup.
        if (TextUtils.isEmpty(listData.getData().getUserId())) {
            ToolsSharedPrefer.setSharedPreferencesAll("userid_is_No", false);
            showwechatPopupwindow();
            if (findFragment != null) {
                findFragment.CleangetList();
            }
        } else {
            ToolsSharedPrefer.setSharedPreferencesAll("userid_is_No", true);
            if (findFragment != null) {
                findFragment.ShowView();
                findFragment.onStartInit();
            }
        }
    }

    /**
     * popwindow
     */
    public void showwechatPopupwindow() {
        View view = LayoutInflater.from(HomeActivity.this).inflate(R.layout.popuwin_comments_delete, null);
        // Each call creates a new popup and replaces the field, so later dismiss calls reach only
        // the newest one.
        popupWindowwechat = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowwechat.setBackgroundDrawable(new BitmapDrawable());
        popupWindowwechat.setFocusable(false);
        popupWindowwechat.setOutsideTouchable(false);
        // While the popup shows, the window is dimmed to alpha 0.3. Dismissing restores 1.0
        // through the shared params field.
        params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        popupWindowwechat.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        setOnPopViewClick(view);
        popupWindowwechat.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
    }

    private void setOnPopViewClick(View view) {
        LinearLayout rl_profile_share_mask = (LinearLayout) view.findViewById(R.id.rl_profile_share_mask);
        Button cancel_delete = (Button) view.findViewById(R.id.cancel_delete);
        cancel_delete.setText("个人信息");
        Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
        rl_profile_share_mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowwechat.dismiss();
            }
        });
        cancel_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //个人信息
                popupWindowwechat.dismiss();
                openActivity(WecharInfoActivity.class);
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消
                popupWindowwechat.dismiss();
            }
        });
    }

    public void ShowKeyboard(int Height) {
        // Both this and getList forward to FindFragment only while the third tab is selected.
        if (mPositionFragment == 2) {
            if (findFragment != null) {
                findFragment.ShowKeyboard(Height);
            }
        }
    }

    public void getList(boolean isFrist) {
        if (mPositionFragment == 2) {
            if (findFragment != null) {
                findFragment.getList(isFrist);
            }
        }
    }


    /**
     * 多图选择 微信 风格
     */
    public PictureParameterStyle getWeChatStyle() {
        // 相册主题
        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // 相册父容器背景色
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(getContext(), R.color.app_color_black);
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_53575e);
        // 相册右侧按钮默认字体颜色
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_53575e);
        // 相册右侧按钮选中字体颜色
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        // 相册右侧按钮未完成样式
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        // 相册右侧按钮样式
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        // 相册列表选中背景样式
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        // 相册标题背景样式 ,滑动返回效果暂不支持该属性
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        // 微信样式 选择器底部样式
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        // 微信样式预览左下角返回图标
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        // 选择器底部背景
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);
        // 微信样式 选择器数字样式背景
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 微信样式 预览按钮字体颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        // 微信样式 不可预览字体颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_9b);
//         微信样式 完成按钮字体颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
//         微信样式 未完成按钮字体颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_53575e);
//         微信样式 外部预览，选择器背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_half_grey);

//         微信样式 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
//         微信样式 原图按钮样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
//           微信样式 原图字体颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.app_color_white);
//         微信样式 外部预览界面是否显示相册取消按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;

        // 导航条背景色
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");

        // 标题栏高度
        mPictureParameterStyle.pictureTitleBarHeight = ScreenUtils.dip2px(getContext(), 48);
        // 标题栏右侧箭头与文字左边距
        mPictureParameterStyle.pictureTitleRightArrowLeftPadding = ScreenUtils.dip2px(getContext(), 3);

        // Besides returning the album style, this call sets the mCropParameterStyle field. The
        // local mPictureParameterStyle shadows the field of the same name, which is not assigned
        // here.
        int statusColor = ContextCompat.getColor(this, R.color.app_color_grey);
        int winContentColor = ContextCompat.getColor(this, R.color.app_color_grey);
        int cropTitleColor = ContextCompat.getColor(this, R.color.app_color_white);
        // 裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                statusColor,
                winContentColor,
                Color.parseColor("#393a3e"),
                cropTitleColor,
                mPictureParameterStyle.isChangeStatusBarFontColor);
        return mPictureParameterStyle;
    }

    /**
     * Returns the activity itself, so dialogs and toasts get an activity context.
     */
    private Context getContext() {
        return this;
    }

}
