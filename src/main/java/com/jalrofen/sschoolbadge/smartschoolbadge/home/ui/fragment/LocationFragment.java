/*
 * Shows the currently selected device's position on an AMap map, next to the phone's own position,
 * and opens the fence, track, panorama, navigation and social screens from its buttons. initPos
 * reads the current device from DeviceHelper and posts messages to mHandler, whose cases ask the
 * presenter for a location or load the portrait; the handler does nothing unless
 * HomeActivity.mPositionFragment is 1. showGetLocationResult passes a MdlLocation to
 * showLocationIcon, which stores the coordinates and starts a reverse geocode. onRegeocodeSearched
 * then redraws the map with one marker and circle. The phone fix from onLocationChanged fills
 * mLatitude, mLongitude and mCity, which distance text and several intents reuse.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.action.Action;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.FindWechatMomentsActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.WecharInfoActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.UserInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlLocation;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.pano.PanoActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter.LocationPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.AddDeviceActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.ElectronicFenceActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.TrackActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter.InfoWinAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.util.MapUtil;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.view.MapModelPop;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SystemInfoEvent;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog.BaseDialog;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog.RemindMsgDialog;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.ImageUtils;
import com.valrerel.common.event.EventAction;
import com.valrerel.common.utils.StatusBarUtil;
import com.valrerel.common.utils.ToastUtils;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  放置图钉页面
 */

public class LocationFragment extends BKMVPFragment<LocationPresenter>
        implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener,
        AMap.OnMarkerClickListener {
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.iv_fence)
    ImageView ivFence;
    @BindView(R.id.iv_map)
    ImageView ivMap;
    @BindView(R.id.iv_trajectory)
    ImageView ivTrajectory;
    @BindView(R.id.iv_navi)
    ImageView ivNavi;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.civ_in)
    ImageView civIn;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    private Unbinder unbinder;//Butterknife的注解器

    @BindView(R.id.civ_head)
    CircleImageView civHead;

    private boolean isFirstLoc = true;

    // 定位相关
    private AMapLocationClientOption locationOption = null;
    /**
     * Client that initMap starts with getDefaultOption and this fragment as listener;
     * onLocationChanged stops it and sets it to null after the first good fix.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationClientOption;
    /**
     * Second client, started again by the iv_location button; onDestroyView stops and destroys it
     * together with locationClient.
     */
    private AMapLocationClient aMapLocationClient;
    private String mCity = "";
    /**
     * Phone latitude used until onLocationChanged gets a fix; it goes to the fence and panorama
     * screens and to the distance calculation.
     */
    private double mLatitude = 39.9065759877;
    private String deviAddress = "";
    /**
     * Device latitude from the last parsed MdlLocation; 0.0 until then, and showLocationIcon
     * treats a parsed 0.0 as no position.
     */
    private double mLatitudeStudent = 0.0;// 纬度
    private double mLongitude = 116.3984298706;
    private double mLongitudeStudent = 0.0;// 经度
    /**
     * Set in showLocationIcon before the zero checks, so it can hold a zero coordinate;
     * onRegeocodeSearched measures the phone-to-device distance only when it is non-null.
     */
    private LatLng mDevPosition;// 学生位置
    /**
     * Portrait bitmap saved by the image-load callback in handler case 12; when set,
     * onRegeocodeSearched uses it as the marker icon instead of a default drawable.
     */
    private Bitmap mPortrait;
    private MdlGetDevice mdlGetDevice;
    private Marker marker;
    private boolean isVisible = true;
    /**
     * Set by any reverse-geocode result, successful or not; from then on a phone fix no longer
     * moves the camera away from the device.
     */
    private boolean studentLocated = false;
    /**
     * True after the first good phone fix; the distance suffix in onRegeocodeSearched needs it.
     */
    private boolean mMobileLocated = false;
    private boolean isAutoRefreshed = false;
    private int mCapacity;//电量
    /**
     * Online time from the last MdlLocation; onRegeocodeSearched trims it in place before putting
     * it in the marker title.
     */
    private String mTime = "";

    private AMap aMap;
    private GeocodeSearch geocoderSearch;
    /**
     * Map-mode picker; initListener maps its positions 0 to 4 to map types, tilt or the panorama
     * screen.
     */
    private MapModelPop modelPop;

    private PopupWindow popupWindow;
    private PopupWindow popupWindowwechat;
    private RemindMsgDialog remindDialog;
    /**
     * Window attributes shared by showwechatPopupwindow and its dismiss listener, so the dimmed
     * alpha can be set back to 1.
     */
    private WindowManager.LayoutParams params;


    public static LocationFragment newInstance() {
        return new LocationFragment();
    }

    /**
     * Kept because MapView.onCreate needs the saved state, and initMap runs from initView, not
     * from onCreateView.
     */
    private Bundle savedInstanceState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location, container, false);
        this.savedInstanceState = savedInstanceState;
        // Binds the @BindView fields; onDestroyView unbinds them, so view fields are only valid
        // between the two calls.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public LocationPresenter initPresenter(Context context) {
        return new LocationPresenter(context);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Sizes the placeholder view to the status bar height so content starts below it.
        fakeStatusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getContext());

        // 提示dialog
        remindDialog = new RemindMsgDialog(getContext());
        remindDialog.setTitleText("提示");
        remindDialog.setMsgText("您还未绑定设备，是否去添加？");

        // Registers for EventBus so both onMessageEvent methods receive events; it must happen
        // before any event is posted.
        registerEventBus();
        modelPop = new MapModelPop(getContext());

        // initMap must run before initPos, because the handler and result paths started by initPos
        // use aMap and geocoderSearch.
        initMap();
        initPos();
    }

    private void initMap() {
        // MapView needs its lifecycle calls forwarded; onResume, onPause and onDestroyView forward
        // the others.
        map.onCreate(savedInstanceState);
        map.onSaveInstanceState(savedInstanceState);
        aMap = map.getMap();

        aMap.setInfoWindowAdapter(new InfoWinAdapter(getActivity()));
        aMap.setOnMarkerClickListener(this);
        // Reverse-geocode results for getAddress come back to this fragment through
        // onRegeocodeSearched.
        geocoderSearch = new GeocodeSearch(getActivity().getApplicationContext());
        geocoderSearch.setOnGeocodeSearchListener(this);
        aMapLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        aMap.getUiSettings().setZoomControlsEnabled(false); //隐藏缩放按钮
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(this);
        // Continuous high-accuracy updates every 6 s start here, but onLocationChanged stops this
        // client after the first successful fix.
        locationClient.startLocation();
    }

    /**
     * 以动画方式移动地图视角
     */
    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        // Animates the camera over 20 ms; callers pass null as callback.
        aMap.animateCamera(update, 20, callback);
    }

    @Override
    protected void initListener() {
        super.initListener();

        remindDialog.setClick(new BaseDialog.OnDialogClick() {
            @Override
            public void onClick(int position) {
                // Position 11 is the dialog's add-device action; other positions do nothing here.
                if (position == 11) {
                    openActivity(AddDeviceActivity.class);
                }
            }
        });

        modelPop.setModelLisener(new MapModelPop.SelectModelLisener() {
            @Override
            public void onSelectModel(int position) {
                switch (position) {
                    case 0:
                        // Modes 0 to 2 first reset the tilt to 0 so that leaving the 3D view gives
                        // a flat map again.
                        changeCamera(CameraUpdateFactory.changeTilt(0), null);
                        setMapType(AMap.MAP_TYPE_NORMAL);
                        break;
                    case 1:
                        changeCamera(CameraUpdateFactory.changeTilt(0), null);
                        setMapType(AMap.MAP_TYPE_SATELLITE);
                        break;
                    case 2:
                        changeCamera(CameraUpdateFactory.changeTilt(0), null);
                        setMapType(5);
                        break;
                    case 3:
                        // 切换至3D地图
                        setMapType(AMap.MAP_TYPE_NORMAL);
                        // The 3D view is the normal map tilted 40 degrees, with rotation gestures
                        // turned off.
                        changeCamera(CameraUpdateFactory.changeTilt(40), null);
                        aMap.getUiSettings().setRotateGesturesEnabled(false);
                        break;
                    case 4:
                        // The panorama screen gets the phone's city and coordinates, not the
                        // device's.
                        Bundle bundle = new Bundle();
                        bundle.putString("city", mCity);
                        bundle.putDouble("latitude", mLatitude);
                        bundle.putDouble("longitude", mLongitude);
                        openActivity(PanoActivity.class, bundle);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() here is the Fragment method, not the isVisible field that onResume and
        // onPause set.
        if (isVisibleToUser && isVisible()) {
            ToolsLog.LogE("mdlGetDevice==null", "213233123");
            initPos();
        }
    }

    /**
     * 初始化数据
     */
    public void initPos() {
        // Null when no device is selected; that case hides the buttons and schedules retries
        // through message 110.
        mdlGetDevice = DeviceHelper.instance().getCurrentDev();
        if (mdlGetDevice != null) {
            // setFunDisable also writes the add-device prompt into tvName, so the name check below
            // normally finds a difference and writes the student name.
            setFunDisable(View.VISIBLE);
//            在请求设备位置时 先清除之前待处理请求
            mHandler.removeMessages(110);
            // A device was found, so the retry counter starts again from zero for the next time
            // none is found.
            sumTimer = 0;
            if (!TextUtils.equals(mdlGetDevice.getStudentName(), tvName.getText().toString()))
                tvName.setText(mdlGetDevice.getStudentName());
            // Online type 0 shows the out-of-range badge; any other value shows the in-range
            // badge.
            if (mdlGetDevice.getOnlineType() == 0) {
                civIn.setImageDrawable(getResources().getDrawable(R.drawable.icon_dui_out));
            } else {
                tvName.setText(mdlGetDevice.getStudentName());
                civIn.setImageDrawable(getResources().getDrawable(R.drawable.icon_dui_in));
            }

            if (mdlGetDevice.getStudentHeadimg() != null && !TextUtils.isEmpty(mdlGetDevice.getStudentHeadimg())) {
                ToolsLog.LogE("mdlGetDevice==null222", "msg.what==initPos+Initicon");

                // Dropping any pending message 12 before posting a new one means quick repeated
                // calls end in one portrait load and location request after 300 ms.
                mHandler.removeMessages(12);
                mHandler.sendEmptyMessageDelayed(12, 300);

            } else {
                // With no portrait URL, message 0 asks for the location at once and marks the
                // request as automatic.
                mHandler.sendEmptyMessage(0);
                mPortrait = null;
                ToolsLog.LogE("mdlGetDevice==null3333", "msg.what==initPos+Initicon==" + mdlGetDevice.getStudentSex());
                // Sex 1 gets the boy portrait; every other value, 0 included, gets the girl
                // portrait.
                if (mdlGetDevice.getStudentSex() == 1) {
                    civHead.setImageDrawable(getResources().getDrawable(R.drawable.headportrait_boy));
                } else {
                    civHead.setImageDrawable(getResources().getDrawable(R.drawable.headportrait_girl));
                }
            }
        } else {
            // GONE hides the map buttons; setFunDisable then calls clearData, which resets the
            // header only when the device list is empty.
            setFunDisable(View.GONE);
            civHead.setImageResource(R.drawable.message_personal);
            ToolsLog.LogE("mdlGetDevice==null4444", "msg.what==initPos+Initicon");

//            发送延迟消息 稍后重试获取当前设备
            mHandler.removeMessages(110);
            // Retries after 300 ms; sumTimer is not reset on this path, so handler case 110 limits
            // how many retries follow.
            mHandler.sendEmptyMessageDelayed(110, 300);
            ToolsLog.LogE("mdlGetDevice==null", "图片没有加载");
        }
    }

    /**
     * Retry count for message 110; initPos resets it when a device is found.
     */
    private int sumTimer = 0;

    /**
     * Runs on the main thread because it calls into HomeActivity and its views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SystemInfoEvent event) {
        // 收到类型为8的系统消息后刷新设备列表
        if (TextUtils.equals(event.getType(), "8")) {
            ((HomeActivity) getActivity()).refreshDeviceList();
            ToolsLog.LogE("mdlGetDevice==null", "msg.what==SystemInfoEvent+Initicon");
        }
    }

    /**
     * One main-thread handler serves three message codes: 0 automatic location request, 12
     * location request plus portrait load, 110 retry initPos.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages are ignored while another tab is shown, which also ends the 110 retry chain
            // until initPos is called again.
            if (((HomeActivity) getActivity()).mPositionFragment != 1) return;
            ToolsLog.LogE("mdlGetDevice==null", "msg.what==" + msg.what);
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A device without a did is skipped, so no location request goes out for it.
                    if (mdlGetDevice != null && !TextUtils.isEmpty(mdlGetDevice.getDid())) {
                        isAutoRefreshed = true;
                        getPresenter().getLocation(mdlGetDevice.getDid(), false);
                    }
                    break;
                case 12:
                    // mdlGetDevice is read again here because it may have changed since initPos
                    // posted the message 300 ms earlier.
                    if (mdlGetDevice != null) {
                        if (!TextUtils.isEmpty(mdlGetDevice.getDid())) {
                            isAutoRefreshed = false;
                            getPresenter().getLocation(mdlGetDevice.getDid(), false);
                        }
                        // The callback saves the loaded bitmap in mPortrait for later markers; a
                        // failed load leaves mPortrait as it was.
                        ImageUtils.showImage(getActivity().getApplicationContext(), mdlGetDevice, civHead, new ImageUtils.PicassoCallBack() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                mPortrait = bitmap;
                                isAutoRefreshed = false;
                            }

                            @Override
                            public void onFail() {
                            }
                        });
                    } else {
                        // Because the outer check found mdlGetDevice null, the first branch runs
                        // and the sex branches below do not.
                        mPortrait = null;
                        if (mdlGetDevice == null) {
                            civHead.setImageResource(R.drawable.message_personal);
                        } else if (mdlGetDevice.getStudentSex() == 1) {
                            civHead.setImageDrawable(getResources().getDrawable(R.drawable.headportrait_boy));
                        } else {
                            civHead.setImageDrawable(getResources().getDrawable(R.drawable.headportrait_girl));
                        }
                    }
                    break;
                // 未获取到当前设备时重试，最多重试数次
                case 110:
                    // The check runs before the increment, so sumTimer values 0 to 5 pass: six
                    // retries at 300 ms intervals, after which value 6 ends the chain.
                    if (sumTimer <= 5) {
                        sumTimer++;
                        initPos();
                    }
                    break;
            }
        }
    };

    @Override
    public void onMessageEvent(EventAction eventAction) {
        super.onMessageEvent(eventAction);
        // A refresh-device-model action reloads the header and restarts the location request for
        // the new current device.
        if (eventAction == Action.ACTION_REFRESH_DEVICEMDOEL) {
            ToolsLog.LogE("mdlGetDevice==null", "msg.what==EventAction+Initicon");
            initPos();
        }
    }

    /**
     * 地图服务类型切换
     */
    private boolean setMapType(int typeId) {
        // Returns false and changes nothing before initMap has set aMap.
        if (aMap != null) {
            aMap.setMapType(typeId);
            return true;
        }
        return false;
    }

    public void setFunDisable(int disable) {
        // 根据参数显示或隐藏功能栏
        tvName.setText(getResources().getString(R.string.adddevicefirst));
        // Each button changes only when its visibility differs; null checks cover calls made after
        // onDestroyView unbinds the views.
        if (ivFence != null && ivFence.getVisibility() != disable)
            ivFence.setVisibility(disable);
        if (ivMap != null && ivMap.getVisibility() != disable)
            ivMap.setVisibility(disable);
        if (ivTrajectory != null && ivTrajectory.getVisibility() != disable)
            ivTrajectory.setVisibility(disable);
        if (ivLocation != null && ivLocation.getVisibility() != disable)
            ivLocation.setVisibility(disable);
        if (ivNavi != null && ivNavi.getVisibility() != disable)
            ivNavi.setVisibility(disable);
        // Resets the header only when the device list is empty, so with devices present only the
        // name label changes here.
        clearData();
    }

    public void showLoadDialog() {
        showCustomLoading("正在加载");
    }

    public void showMsg(String msg) {
        toast(msg);
        dismissProgressDialog();
    }

    public void showMsg(String msg, boolean clearPosition) {
        toast(msg);
        dismissProgressDialog();
        // Clearing removes the marker and circle so a stale position is not shown after an error.
        if (clearPosition) aMap.clear();
    }

    public void showGetLocationResult(MdlLocation mdlLocation) {
        dismissProgressDialog();
        if (mdlLocation != null) {
            // Online type and wear config are copied into the shared current device, so initPos
            // and the marker title later read the new values.
            DeviceHelper.instance().getCurrentDev().setOnlineType(mdlLocation.getOnlineType());
            DeviceHelper.instance().getCurrentDev().setWearConfig(mdlLocation.getWearConfig()); //佩戴配置
        }

        tvName.setText(DeviceHelper.instance().getCurrentDev().getStudentName());

        // A null mdlLocation is passed on too; getOnline then throws inside showLocationIcon's try
        // and its catch shows the no-location message.
        showLocationIcon(mdlLocation);
    }

    public void showGetLocationFail() {
        // Removes every marker and circle and puts the student name back in the header.
        aMap.clear();
        tvName.setText(DeviceHelper.instance().getCurrentDev().getStudentName());
    }

    /**
     * 显示定位图标
     */
    private void showLocationIcon(MdlLocation mdlLocation) {
        // Any exception in this block, a parse error included, ends in the catch, which sets the
        // badge and clears the map.
        try {
            mTime = mdlLocation.getOnline();
            // TextUtils.isEmpty is true for null as well as empty, so a missing coordinate takes
            // this branch.
            if (TextUtils.isEmpty(mdlLocation.getLatitude()) || TextUtils.isEmpty(mdlLocation.getLongitude())) {
                // Offline with no coordinates: clear the map, blank the stored "mLat" and "mLong"
                // values and stop here.
                if (mdlLocation.getOnlineType() == 0) {
                    civIn.setImageDrawable(getResources().getDrawable(R.drawable.icon_dui_out));
                    tvName.setText(DeviceHelper.instance().getCurrentDev().getStudentName());
                    showMsg("没有定位信息", true);
                    SharedPreferencesManager.putString("mLat", "");
                    SharedPreferencesManager.putString("mLong", "");
                    return;
                } else {
                    civIn.setImageDrawable(getResources().getDrawable(R.drawable.icon_dui_in));
                    // Online but no coordinates: geocodes the previous device coordinates;
                    // parseDouble below then throws on the empty value and the catch clears the
                    // map.
                    getAddress(new LatLonPoint(mLatitudeStudent, mLongitudeStudent));
                }
            }

            // Both strings must parse as doubles; something like "abc" throws
            // NumberFormatException, which the catch handles.
            double[] coords = {Double.parseDouble(mdlLocation.getLatitude()), Double.parseDouble(mdlLocation.getLongitude())};
            // Saved as raw strings, so other readers see the server text, not the parsed values.
            SharedPreferencesManager.putString("mLat", "" + mdlLocation.getLatitude());
                SharedPreferencesManager.putString("mLong", "" + mdlLocation.getLongitude());
            // The stored coordinates and battery level are updated before the zero checks, so a
            // zero reading still replaces the previous values.
            mLatitudeStudent = coords[0];
            mLongitudeStudent = coords[1];
            mCapacity = mdlLocation.getElectricQuantity();
            mDevPosition = new LatLng(coords[0], coords[1]);
            // A zero latitude or longitude counts as no fix: the map is cleared, and the return
            // skips the badge update after the try.
            if (coords[0] == 0.0) {
                aMap.clear();
                return;
            }
            if (coords[1] == 0.0) {
                aMap.clear();
                return;
            }
            // The marker is drawn asynchronously in onRegeocodeSearched once the address comes
            // back.
            getAddress(new LatLonPoint(coords[0], coords[1]));
        } catch (Exception e) {
            // Online type 0 shows the out badge, anything else the in badge; the name is written
            // either way.
            if (DeviceHelper.instance().getCurrentDev().getOnlineType() == 0) {
                civIn.setImageDrawable(getResources().getDrawable(R.drawable.icon_dui_out));
                tvName.setText(DeviceHelper.instance().getCurrentDev().getStudentName());
            } else {
                civIn.setImageDrawable(getResources().getDrawable(R.drawable.icon_dui_in));
                tvName.setText(DeviceHelper.instance().getCurrentDev().getStudentName());
            }
            showMsg("没有定位信息", true);
        }
        // Runs after a geocode request or after the catch, and sets the badge from the current
        // device's online type.
        if (DeviceHelper.instance().getCurrentDev().getOnlineType() == 0) {
            civIn.setImageDrawable(getResources().getDrawable(R.drawable.icon_dui_out));
            tvName.setText(DeviceHelper.instance().getCurrentDev().getStudentName());
        } else {
            civIn.setImageDrawable(getResources().getDrawable(R.drawable.icon_dui_in));
            tvName.setText(DeviceHelper.instance().getCurrentDev().getStudentName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only reloads when this fragment's tab is the selected one, matching the handler's own
        // guard.
        if (((HomeActivity) getActivity()).mPositionFragment == 1) {
            initPos();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
        // With no devices at all the map buttons stay hidden after each resume.
        if (DeviceHelper.instance().getDevices() == null ||
                DeviceHelper.instance().getDevices().size() == 0) {
            setFunDisable(View.GONE);
        }
        isVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
        isVisible = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Map destroy and unbind happen first; the location clients and pending handler messages
        // are released afterwards.
        map.onDestroy();
        unbinder.unbind();

        // locationClient may already be null because onLocationChanged nulls it after the first
        // fix.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }

        // Removing all messages stops delayed 12 or 110 messages from touching views after they
        // are unbound.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 弹出窗口导航
     */
    public void showPopupwindow() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.map_navagation_sheet, null);
        // Full width, content height, shown at the bottom of the screen.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so outside touches can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //弹出窗口设置父页面,位置
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //监听窗口
        setOnPopupViewClick(view);
    }

    /**
     * Navigation destination, set from the device coordinates each time the navigation popup is
     * built.
     */
    private double latx = 39.9037448095;
    private double laty = 116.3980007172;

    /**
     * 设置窗口点击事件
     *
     * @param view
     */
    private void setOnPopupViewClick(View view) {
        // The coordinates are taken once, when the popup opens, so a device update while it is
        // open does not change the destination.
        latx = mLatitudeStudent;// 保存
        laty = mLongitudeStudent;
        LinearLayout llMask = (LinearLayout) view.findViewById(R.id.rl_profile_share_mask);
        Button btnBaiduMap = (Button) view.findViewById(R.id.baidu_btn);
        Button btnGaodeMap = (Button) view.findViewById(R.id.gaode_btn);
        Button btnTencentMap = (Button) view.findViewById(R.id.tencent_btn);
        Button btnCancel = (Button) view.findViewById(R.id.cancel_btn2);

        llMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        btnBaiduMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deviAddress is set only by a successful reverse geocode, so navigation waits
                // until an address is known.
                if (TextUtils.isEmpty(deviAddress)) {
                    toast("没有获取到设备位置");
                    return;
                }
                // If the app is installed, navigation starts to the saved coordinates; if not, a
                // market link opens so the user can install it.
                if (MapUtil.isBaiduMapInstalled()) {
                    MapUtil.openBaiDuNavi(getActivity(), 0, 0, null, latx, laty, deviAddress);
                } else {
                    toast("尚未安装百度地图");
                    Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");//"com.baidu.BaiduMap"是应用包名
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                // The popup closes after either path; the early return above leaves it open.
                popupWindow.dismiss();
            }
        });
        btnGaodeMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(deviAddress)) {
                    toast("没有获取到设备位置");
                    return;
                }
                if (MapUtil.isGdMapInstalled()) {
                    MapUtil.openGaoDeNavi(getActivity(), 0, 0, null, latx, laty, deviAddress);
                } else {
                    toast("尚未安装高德地图");
                    Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                popupWindow.dismiss();
            }
        });
        btnTencentMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(deviAddress)) {
                    toast("没有获取到设备位置");
                    return;
                }
                if (MapUtil.isTencentMapInstalled()) {
                    MapUtil.openBaiDuNavi(getActivity(), 0, 0, null, latx, laty, deviAddress);
                } else {
                    toast("尚未安装腾讯地图");
                    Uri uri = Uri.parse("market://details?id=com.tencent.map");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                popupWindow.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    @OnClick({R.id.ib_add, R.id.iv_map, R.id.iv_navi, R.id.iv_fence,
            R.id.iv_find, R.id.iv_trajectory, R.id.iv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_location:
                // Restarts the second client and, with a device selected, makes a user-triggered
                // location request through the one-argument getLocation.
                aMapLocationClient.startLocation();
                if (mdlGetDevice != null) {
                    isAutoRefreshed = false;
                    getPresenter().getLocation(mdlGetDevice.getDid());
                }
                break;
            case R.id.iv_map:
                modelPop.showPopupWindow(fakeStatusBar);
                break;
            case R.id.iv_trajectory:
                Bundle bundle1 = new Bundle();
                // An empty string is passed when there is no device or no did, so the track screen
                // always receives the key.
                bundle1.putString("did", mdlGetDevice != null && mdlGetDevice.getDid() != null ? mdlGetDevice.getDid() : "");
                openActivity(TrackActivity.class, bundle1);
                break;
            case R.id.iv_fence:
                Bundle bundle = new Bundle();
                // The fence screen gets the phone's city and coordinates, the same extras as the
                // panorama screen.
                bundle.putString("city", mCity);
                bundle.putDouble("latitude", mLatitude);
                bundle.putDouble("longitude", mLongitude);
                openActivity(ElectronicFenceActivity.class, bundle);
                break;
            case R.id.iv_navi:
                showPopupwindow();
                break;
            case R.id.iv_find:
                // Requests user info for the stored social-account id; the first argument is an
                // empty string.
                getPresenter().UserInfor("", ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"));
                break;
            case R.id.ib_add:
                openActivity(AddDeviceActivity.class);
                break;
        }
    }


    public void ListDevice(UserInfo wechats) {
        dismissProgressDialog();
        if (wechats == null) {
            toast("用户  为 null");
            return;
        }

        // Saves the user name and picture URL before choosing which screen to open.
        ToolsSharedPrefer.setSharedPreferencesAll("NameWechat", wechats.getData().getUserName());
        ToolsSharedPrefer.setSharedPreferencesAll("USER_icon", wechats.getData().getPictureUrl());
        // An empty user id shows the personal-info popup; otherwise the moments screen opens
        // directly.
        if (TextUtils.isEmpty(wechats.getData().getUserId())) {
            showwechatPopupwindow();
        } else {
            openActivity(FindWechatMomentsActivity.class);
        }

    }

    //底部弹出菜单显示
    public void showwechatPopupwindow() {
        // Same bottom popup setup as showPopupwindow, with the window behind it dimmed while it is
        // open.
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.popuwin_comments_delete, null);
        popupWindowwechat = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowwechat.setBackgroundDrawable(new BitmapDrawable());
        popupWindowwechat.setFocusable(true);
        popupWindowwechat.setOutsideTouchable(true);
        //首先设置虚化背景背景
        params = getActivity().getWindow().getAttributes();
        params.alpha = 0.3f;
        getActivity().getWindow().setAttributes(params);

        //弹出窗口设置父页面,位置
        popupWindowwechat.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //监听窗口
        setOnPopViewClick(view);
        //popupWindow消失的时候把虚化背景去掉
        popupWindowwechat.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });

    }

    /**
     * 设置窗口点击事件
     *
     * @param view
     */
    private void setOnPopViewClick(View view) {
        LinearLayout llMask = (LinearLayout) view.findViewById(R.id.rl_profile_share_mask);
        Button btnWechat = (Button) view.findViewById(R.id.cancel_delete);
        // The shared layout's button is relabelled, and its click opens the personal-info screen,
        // not a delete action.
        btnWechat.setText("个人信息");
        Button btnCancel = (Button) view.findViewById(R.id.cancel_btn);

        llMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowwechat.dismiss();
            }
        });
//        个人信息
        btnWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowwechat.dismiss();
                openActivity(WecharInfoActivity.class);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowwechat.dismiss();
            }
        });

    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Options for the continuous phone-location client; they take effect when initMap passes
        // them to locationClient.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//关闭gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(6000);//设置定位间隔为6秒
        mOption.setNeedAddress(true);//返回逆地址信息
        mOption.setOnceLocation(false);//持续定位
        mOption.setOnceLocationLatest(false);//不等待wifi刷新
        // setLocationProtocol is static, so it sets the protocol for all AMap location clients in
        // the process, not only this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//不使用传感器
        mOption.setWifiScan(true); //开启wifi扫描
        mOption.setLocationCacheEnable(true); //使用缓存定位
        return mOption;
    }

    /**
     * 定位监听回调
     *
     * @param amapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 is AMap's success code; any other code or a null location shows the
        // permission hint.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            mLatitude = amapLocation.getLatitude();
            mLongitude = amapLocation.getLongitude();
            mCity = amapLocation.getCity();

            // Stored in HomeActivity and in preferences as strings, so other screens can read the
            // phone position.
            mMobileLocated = true;
            ((HomeActivity) getActivity()).setmCity(mCity);
            ((HomeActivity) getActivity()).setmLatitude(mLatitude);
            ((HomeActivity) getActivity()).setmLongitude(mLongitude);

            ToolsSharedPrefer.setSharedPreferencesAll("iphonLatitude", mLatitude + "");
            ToolsSharedPrefer.setSharedPreferencesAll("iphonLongitude", mLongitude + "");


            // The camera goes to the phone at zoom 15 only until a device address has come back.
            if (!studentLocated) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(mLatitude, mLongitude), 15));
            }

            // Stops after the first good fix, so later phone movement does not update mLatitude or
            // mLongitude through this client.
            if (locationClient != null) {
                locationClient.stopLocation();
                locationClient = null;
            }
        } else {
            // The permission hint is shown only when HomeActivity reports itself visible.
            if (((HomeActivity) getActivity()).getVisible())
                ToastUtils.showToast(getActivity().getApplicationContext(),
                        getResources().getString(R.string.plsopenlocationauth));
        }
    }

    /**
     * Only reverse queries are issued here, so forward-geocode results are ignored.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Marker snippet text, built by onRegeocodeSearched; a failed geocode reuses the previous
     * value.
     */
    String addressName;
    int schooltype = 0;

    /*
    * 获取地址详细信息
    * */
    public void getAddress(final LatLonPoint latLonPoint) {
        // Looks up addresses within 200 m of the point using AMap coordinates; the result arrives
        // in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Set before the result code is checked, so a failed lookup also stops the phone fix from
        // moving the camera.
        studentLocated = true;
        // 1000 is AMap's success code; any other code still draws a draggable marker at the stored
        // device coordinates.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {

                // Clearing first leaves exactly one device marker and one circle after each
                // result.
                aMap.clear();
                mCity = result.getRegeocodeAddress().getCity();// 市
                String mDistinct = result.getRegeocodeAddress().getDistrict();// 区

                this.addressName = result.getRegeocodeAddress().getFormatAddress() + getActivity().getResources().getString(R.string.nearby) + "\n";

                // The untrimmed address plus the nearby suffix is kept for the navigation popup.
                deviAddress = this.addressName;

                // Drops everything up to and including the first city string; e.g. a match at
                // index 5 keeps the text from index 6. A match at index 0 or no match keeps the
                // text unchanged.
                int cityCount = addressName.indexOf(getResources().getString(R.string.city));
                if (cityCount > 0) {
                    if (cityCount + 1 < addressName.length())
                        this.addressName = addressName.substring(cityCount + 1, addressName.length());
                }
                // The distance part needs both a phone fix and a device position.
                if (mMobileLocated && mDevPosition != null) {
                    float distance = AMapUtils.calculateLineDistance(
                            new LatLng(mLatitude, mLongitude), mDevPosition);
                    // Above 1000 m it is shown in km to one decimal, e.g. 2345.6 m gives 2.3456,
                    // rounded half-up to 2.3; otherwise whole metres, e.g. 999.7 gives 999.
                    if (distance > 1000) {
                        BigDecimal bigDecimal = new BigDecimal(distance / 1000);
                        double d = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP)
                                .doubleValue();
                        this.addressName = this.addressName + getActivity().getResources().getString(R.string.apartfromyou) + d + getResources().getString(R.string.kilometer) + " | ";
                    } else {
                        this.addressName = this.addressName + getActivity().getResources().getString(R.string.apartfromyou) + (int) distance + getResources().getString(R.string.meter) + " | ";
                    }
                }
                // The number suffix is appended only when the street number does not already
                // contain it.
                String number = result.getRegeocodeAddress().getStreetNumber().getNumber();
                if (!number.contains(getResources().getString(R.string.number))) {
                    number = number + getResources().getString(R.string.number);
                }
                // Appends the city, district, street, number and the street-number distance in
                // whole metres.
                this.addressName = this.addressName
                        + getActivity().getResources().getString(R.string.apartfrom)
                        + mCity + mDistinct
                        + result.getRegeocodeAddress().getStreetNumber()
                        .getStreet() + number
                        + (int) result.getRegeocodeAddress()
                        .getStreetNumber().getDistance() + getResources().getString(R.string.meter);
                // Cuts the time at the first dot and turns T into a space, so a value like
                // dateTtime.fraction becomes date time; a value without a dot stays as it is.
                if (mTime.contains(".")) {
                    int timeIndex = mTime.indexOf(".");
                    mTime = mTime.substring(0, timeIndex);
                    mTime = mTime.replace("T", " ");
                }

                // The marker icon is built from an inflated layout holding the round portrait.
                View view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.layout_location_portrait, null);
                ImageView imageView = (ImageView) view
                        .findViewById(R.id.iv_portrait);
                // A loaded portrait wins; otherwise sex 1 picks the boy drawable, other sexes the
                // girl drawable, and no device picks the generic icon. The header image is updated
                // too.
                if (mPortrait != null) {
                    imageView.setImageBitmap(ImageUtils.toRoundBitmap(mPortrait));
                } else {
                    if (mdlGetDevice != null) {
                        if (mdlGetDevice.getStudentSex() == 1) {
                            civHead.setImageDrawable(getResources().getDrawable(R.drawable.headportrait_boy));
                            imageView.setImageBitmap(ImageUtils
                                    .toRoundBitmap(ImageUtils
                                            .drawableToBitmap(getResources().getDrawable(R.drawable.headportrait_boy))));
                        } else {
                            civHead.setImageDrawable(getResources().getDrawable(R.drawable.headportrait_girl));
                            imageView.setImageBitmap(ImageUtils
                                    .toRoundBitmap(ImageUtils
                                            .drawableToBitmap(getResources().getDrawable(R.drawable.headportrait_girl))));
                        }
                    } else {
                        imageView.setImageBitmap(ImageUtils
                                .toRoundBitmap(ImageUtils
                                        .drawableToBitmap(getResources().getDrawable(R.drawable.message_personal))));
                        civHead.setImageDrawable(getResources().getDrawable(R.drawable.message_personal));

                    }
                }

                // The school type keeps its last value when there is no current device.
                if (DeviceHelper.instance().getCurrentDev() != null && DeviceHelper.instance().getCurrentDev() != null) {
                    schooltype = DeviceHelper.instance().getCurrentDev().getType();
                }

                // The title joins battery, time, wear config and school type with percent signs,
                // e.g. 80, T, C and 2 become "80%T%C%2".
                MarkerOptions mMarker = (new MarkerOptions())
                        .icon(BitmapDescriptorFactory.fromView(view))
                        .position(new LatLng(mLatitudeStudent, mLongitudeStudent))
                        .title(mCapacity + "%" + mTime + "%" + mdlGetDevice.getWearConfig() + "%" + schooltype)
                        .snippet(this.addressName).draggable(false);
                // The marker is kept in the field so the fragment has a reference to the latest
                // one.
                marker = aMap.addMarker(mMarker);
                // A 50 m circle with a semi-transparent fill (alpha 136 of 255) and no stroke
                // marks the area around the device.
                CircleOptions circleOptionss = new CircleOptions();
                circleOptionss.center(new LatLng(mLatitudeStudent, mLongitudeStudent)).radius(50).fillColor(Color.argb(136, 174, 221, 243)).strokeWidth(0);
                aMap.addCircle(circleOptionss);

                // The camera goes to the device at zoom 15, the same zoom used for the phone fix.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                        new LatLng(mLatitudeStudent, mLongitudeStudent), 15);
                aMap.moveCamera(cameraUpdate);

            }

        } else {
            // On a failed lookup the map is still redrawn at the stored device coordinates, using
            // the previous snippet text.
            aMap.clear();
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.layout_location_portrait, null);
            ImageView imageView = (ImageView) view
                    .findViewById(R.id.iv_portrait);
            if (mPortrait != null) {
                imageView.setImageBitmap(ImageUtils.toRoundBitmap(mPortrait));
            } else {
                imageView.setImageBitmap(ImageUtils
                        .toRoundBitmap(ImageUtils
                                .drawableToBitmap(getResources().getDrawable(R.drawable.message_personal))));
                civHead.setImageDrawable(getResources().getDrawable(R.drawable.message_personal));
            }

            if (DeviceHelper.instance().getCurrentDev() != null && DeviceHelper.instance().getCurrentDev() != null) {
                schooltype = DeviceHelper.instance().getCurrentDev().getType();
            }

            MarkerOptions mMarker = (new MarkerOptions())
                    .icon(BitmapDescriptorFactory.fromView(view))
                    .position(new LatLng(mLatitudeStudent, mLongitudeStudent))
                    .title(mCapacity + "%" + mTime + "%" + mdlGetDevice.getWearConfig() + "%" + schooltype)
                    .snippet(this.addressName).draggable(true);
            marker = aMap.addMarker(mMarker);
            CircleOptions circleOptionss = new CircleOptions();
            circleOptionss.center(new LatLng(mLatitudeStudent, mLongitudeStudent)).radius(50).fillColor(Color.argb(136, 174, 221, 243)).strokeWidth(0);
            aMap.addCircle(circleOptionss);

            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                    new LatLng(mLatitudeStudent, mLongitudeStudent), 15);
            aMap.moveCamera(cameraUpdate);
            ToolsLog.LogE("地图反编译异常", rCode + "======" + mLatitudeStudent + "======" + mLongitudeStudent);
            toast("地图反编译异常");
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Shows the marker's info window, built by the InfoWinAdapter set in initMap.
        if (marker != null) {
            marker.showInfoWindow();
        }
        // Returning false lets AMap also run its default marker-click handling.
        return false;
    }

    public void clearData() {
        // Clears the name, badge and head image only when no devices exist; with devices present
        // it does nothing.
        if (DeviceHelper.instance().getDevices() == null ||
                DeviceHelper.instance().getDevices().size() == 0) {
            tvName.setText("");
            civIn.setImageDrawable(getResources().getDrawable(R.drawable.icon_dui_out));
            civHead.setImageResource(R.drawable.message_personal);
            ToolsLog.LogE("mdlGetDevice==null7777", "msg.what==initPos+Initicon");

        }
    }

    private void initAutoRefreshTimer() {
    }

    private void canelAutoRefreshTimer() {
    }

}
