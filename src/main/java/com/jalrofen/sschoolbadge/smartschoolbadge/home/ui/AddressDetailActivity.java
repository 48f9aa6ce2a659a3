/*
 * Shows one stored track point on an AMap MapView with a marker and its street address. initView
 * reads the two coordinate strings from the intent and converts them with toMapPoint. It then
 * drops a marker, zooms to it and asks RegeocodeHelper to write the address into tvAddress. If the
 * conversion throws a RuntimeException, for example a missing extra or a number that does not
 * parse, the map stays empty and an error text is shown. The lifecycle overrides pass each
 * activity callback on to the MapView, which AMap needs to draw and release the map.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.RegeocodeHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.CoordinateUtil;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.EvilTransform;
import com.valrerel.common.mvp.PresenterImpl;

/**
 * 轨迹点详情（轨迹列表 TrackListAdapter 打开）：在地图上标出该点并显示其地址。收到的
 * "latitude"/"longitude" 是轨迹中保存的原始字符串，换算规则与轨迹列表相同。
 */
public class AddressDetailActivity extends BKMVPActivity<PresenterImpl> {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_detail);
        // The MapView gets the saved bundle so it can restore its own state; onSaveInstanceState
        // below writes into the same bundle.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public PresenterImpl initPresenter(Context context) {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("位置详情");
        String latitude = getIntent().getStringExtra("latitude");
        String longitude = getIntent().getStringExtra("longitude");
        double[] latLon;
        try {
            latLon = toMapPoint(latitude, longitude);
        } catch (RuntimeException e) {
            tvAddress.setText("位置信息有误");
            return;
        }
        LatLng point = new LatLng(latLon[0], latLon[1]);
        AMap aMap = mapView.getMap();
        aMap.addMarker(new MarkerOptions().position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.home_dingw)));
        // Zoom level 17 is a close street view, centred on the marker.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 17));
        new RegeocodeHelper(this).getAddress(new LatLonPoint(latLon[0], latLon[1]), tvAddress);
    }

    /**
     * Base-station points (at most 3 digits before the dot) are map coordinates already; raw GPS
     * points go to WGS-84 and then to the map's GCJ-02, as in TrackListAdapter.
     */
    private static double[] toMapPoint(String latitude, String longitude) {
        // The position of the last dot tells the two formats apart. "22.5431" gives 2 and is used
        // as it is, while "2232.5431" gives 4 and is converted. A string with no dot gives -1 and
        // is also parsed directly.
        if (latitude.lastIndexOf(".") <= 3) {
            return new double[]{Double.parseDouble(latitude), Double.parseDouble(longitude)};
        }
        LatLng wgs = CoordinateUtil.transformFromGPSToWGS(latitude, longitude);
        return EvilTransform.transform(wgs.latitude, wgs.longitude);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
