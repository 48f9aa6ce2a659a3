/*
 * Shows an alarm's details on a map. The fence id and device id from the launching intent go to
 * the presenter, which answers through showFence with fence circles, through showGetLocationResult
 * with the device position, or through showMsg on failure. All drawing goes to the AMap taken from
 * the bound MapView in onCreate, and the MapView is kept in step with the activity lifecycle.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.FenceInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlLocation;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.util.MapUtils;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter.AlarmDetailPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.EvilTransform;

import java.util.List;

/**
 * 警报详情
 */

public class AlarmDetailActivity extends BKMVPActivity<AlarmDetailPresenter> {

    @BindView(R.id.mapView)
    MapView mapView;
    private AMap aMap;
    /**
     * Fence and device ids from the intent. Each stays 0 when its extra is absent, and 0 is still
     * sent to the presenter as "0".
     */
    private long mFenceId = 0;
    private long did = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarmdetail);
        ButterKnife.bind(this);
        // MapView must receive the saved state here, before its map is read on the next line and
        // before anything is drawn.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        aMap = mapView.getMap();
    }

    @Override
    public AlarmDetailPresenter initPresenter(Context context) {
        // The presenter is built with this activity as its context.
        return new AlarmDetailPresenter(context);
    }

    protected void initView() {
        super.initView();
        mTitleBar.setTitleText(getResources().getString(R.string.alarmdetail));
        mFenceId = getIntent().getLongExtra("fenceId", 0);
        did = getIntent().getLongExtra("did", 0);
        // Ids are sent as strings, so a missing extra becomes the request "0".
        getPresenter().getFence("" + mFenceId);
        getPresenter().getLocation("" + did);
    }

    protected void onResume() {
        super.onResume();
        // Forwarding onResume, onPause and onDestroy to MapView ties the map's rendering to the
        // activity lifecycle.
        mapView.onResume();
    }

    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    public void showMsg(String msg, boolean isFence) {
        toast(msg);
        // On a fence failure the map is cleared, which removes any circles and marker already
        // drawn.
        dismissProgressDialog();
        if(isFence) {
            aMap.clear();
        }
    }

    public void showGetLocationResult(MdlLocation location) {
        // The dialog is dismissed before parsing, so a malformed location still closes it.
        dismissProgressDialog();
        showLocationIcon(location);
    }

    private void showLocationIcon(MdlLocation location) {
        try {
            // Latitude and longitude arrive as strings. After EvilTransform.transform, element 0
            // is used as latitude and element 1 as longitude. A null or non-numeric string throws
            // here, and the empty catch below drops it, leaving the map untouched.
            double[] latlng = EvilTransform.transform(Double.parseDouble(location.getLatitude()), Double.parseDouble(location.getLongitude()));
            MapUtils.addMarker(aMap,latlng[0], latlng[1]);
            // The camera centres on the new marker at zoom 15.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latlng[0], latlng[1]), 15));
        } catch (Exception e) {

        }

    }

    /**
     * 电子围栏
     */
    public void showFence(List<FenceInfo> dataList) {
        // A null list draws nothing, and null entries are skipped below.
        if(dataList == null) return;
        int len = dataList.size();
        for (int i = 0; i < len; i++) {
            FenceInfo fenceInfo = dataList.get(i);
            if (fenceInfo != null) {
                String[] fence = {fenceInfo.getLatitudes(), fenceInfo.getLongitudes(), fenceInfo.getRadius(), fenceInfo.getAtive()};
                CircleOptions options = new CircleOptions();
                // The radius string must be an integer for Long.parseLong. A value such as "150.5"
                // throws NumberFormatException, and nothing here catches it. A fill alpha of 136
                // out of 255 gives about 53% opacity, and a stroke width of 0 draws no outline.
                options.center(new LatLng(Double.parseDouble(fence[0]), Double.parseDouble(fence[1])))
                        .radius(Long.parseLong(fence[2]))
                        .fillColor(Color.argb(136, 174, 221, 243))//填充颜色
                        .strokeWidth(0);
                // Circles are only added here. They stay until showMsg clears the map after a
                // fence failure.
                aMap.addCircle(options);
            }
        }
    }

}
