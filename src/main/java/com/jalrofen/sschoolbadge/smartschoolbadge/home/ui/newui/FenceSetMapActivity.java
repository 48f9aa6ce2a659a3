/*
 * Lets the user draw a location fence on an AMap map and passes it to the alarm-settings screen.
 * Map taps add points to latLngs. setUpMap redraws everything from that list: one point gives a
 * circle of mDistance metres, two give a circle centred on their midpoint with half their distance
 * as radius, and three or more give a polygon. ShowView turns the list into the coordinate string
 * and enclosureAttribute that btn_next stores in NewFenceListInfo. An existing fence arrives as an
 * intent extra, is parsed back into latLngs in initData and may be shown read-only, while typing
 * and tapping also start asynchronous POI searches whose callbacks return here.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.FenceNewAlarmWayActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.bean.NewFenceListInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.VerticalSeekBar;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.valrerel.common.mvp.PresenterImpl;
import com.valrerel.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import overlay.PoiOverlay;

/**
 * 功能：新框
 */
public class FenceSetMapActivity extends BKMVPActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener, AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapClickListener {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.btn_clean)
    Button btnClean;
    @BindView(R.id.btn_makesure)
    Button btnMakesure;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.iv_seekbar)
    VerticalSeekBar ivSeekbar;
    @BindView(R.id.lin_seekbar)
    LinearLayout linSeekbar;
    @BindView(R.id.iv_titled)
    TextView ivTitled;

    private AMap aMap;
    private UiSettings mUiSettings;
    /**
     * The latest POI query; onPoiSearched discards any result whose query differs from it, so
     * answers to earlier requests are ignored.
     */
    private PoiSearch.Query query;
    private PoiResult poiResult; //poi返回的结果
    private int currentPage = 0;//当前页面，从0开始计数
    private PoiSearch poiSearch;
    /**
     * TITLE_SEARCH marks a search typed in the title bar, whose results are drawn; AROUND_SEARCH
     * marks one started from a reverse-geocoded address, whose results are only kept in poiResult.
     */
    private final String TITLE_SEARCH = "1";
    private final String AROUND_SEARCH = "2";
    private String searchType = TITLE_SEARCH;
    private boolean isNewMarker = false;

    public static final LatLng BEIJING = new LatLng(39.90403, 116.407525);


    private double mLatitude;
    private double mLongitude;
    private LatLng latLng;
    private String mCity = "";
    /**
     * Circle radius in metres for a one-point fence; setUpMap overwrites it with half the span for
     * two points, the zoom buttons keep it within 100..1000 and btn_clean resets it to 500.
     */
    private int mDistance = 500;// 半径（单位：米）
    private PolygonOptions pOption;
    private Polygon polygon;
    private Circle circle;

    private NewFenceListInfo myNewFenceListInfo;

    /**
     * Together with the point count, fenceType and upInType decide in ShowView whether the radius
     * slider is visible.
     */
    private int fenceType;
    private int upInType;
    /**
     * 1 for a circle-style fence (one or two points, saved as one centre plus radius), 2 for a
     * polygon; ShowView recomputes it whenever the point list changes.
     */
    private int enclosureAttribute = 1;
    private int enclosureState = 1;
    /**
     * Nonzero puts the screen in read-only mode: initMap registers no click listeners and
     * showFenceView hides all editing controls.
     */
    private int fence_modefy;
    private CircleOptions circleOptions = null;

    /**
     * Fence points in tap order; the one source from which setUpMap draws and ShowView serialises.
     */
    private List<LatLng> latLngs = new ArrayList<LatLng>();
    // 点集合处理
    private String latLgnStrsNUm[] = {};//分号分割
    /**
     * Scratch arrays for initData's parsing: the stored string split on semicolons into points,
     * then each point split on commas into latitude and longitude.
     */
    private String latLgnSum[] = {};//逗号分割
    /**
     * Serialised fence as latitude,longitude pairs joined by semicolons, each number cut to 9 or
     * 10 characters; sent on as the coordinate string.
     */
    private String latLngStr = "";
    private GeocodeSearch geocoderSearch;
    /**
     * Zoom level used whenever the camera jumps to the start position or a restored fence.
     */
    private int zoomNUm = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fence_set_map);
        // The MapView must receive the activity's lifecycle callbacks; this call pairs with the
        // forwarding in onResume, onPause, onSaveInstanceState and onDestroy.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing fence info means a new fence, missing ints default to 0 (editable), and a
        // missing city falls back to a default in doSearchQuery.
        myNewFenceListInfo = (NewFenceListInfo) getIntent().getSerializableExtra("newlatinfo");
        fenceType = getIntent().getIntExtra("newfenceType", 0);
        upInType = getIntent().getIntExtra("newupInType", 0);
        fence_modefy = getIntent().getIntExtra("NEW_MODEFY_FENCE", 0);
        mCity = getIntent().getStringExtra("newmCity");
        // initMap must run before getlocation, which draws onto aMap.
        initMap();
        //定位坐标
        getlocation();

        mTitleBar.setSearchStatus();
        // Every text change starts a fresh POI search in TITLE_SEARCH mode, so each keystroke
        // issues a request and only the response to the latest query is drawn.
        mTitleBar.getInputContentView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchType = TITLE_SEARCH;
                doSearchQuery(mTitleBar.getInputContent());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /**
         * SeekBar调整滑动栏
         */
        ivSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so any progress change reported here sets the radius,
                // updates the title text and redraws the whole fence.
                mDistance = Integer.valueOf(seekBar.getProgress());
                initMyDistance();
                setUpMap(latLngs, false);
            }
        });

        // Shows the starting radius and moves the slider to it; initData may later replace both
        // with the stored fence's radius.
        initMyDistance();
        ivSeekbar.setProgress(mDistance);

    }


    /**
     * Each coordinate is taken from SharedPreferencesManager first, then ToolsSharedPrefer, then
     * the intent extra with a fixed default, and each fallback to the intent shows a toast.
     * Latitude and longitude are resolved independently, so they can come from different sources;
     * a stored value that is not a number makes parseDouble throw.
     */
    private void getlocation() {

        String mLat = SharedPreferencesManager.getString("mLat", "");
        String mLong = SharedPreferencesManager.getString("mLong", "");

        String mLatitude_us = ToolsSharedPrefer.getStringSharedPreferences(FenceSetMapActivity.this, "iphonLatitude", "");
        String mLongitude_us = ToolsSharedPrefer.getStringSharedPreferences(FenceSetMapActivity.this, "iphonLongitude", "");

        ToolsLog.LogE("经纬度==", mLat + "======" + mLong + "======" + mLatitude_us + "======" + mLongitude_us);

        if (TextUtils.isEmpty(mLat)) {
            if (TextUtils.isEmpty(mLatitude_us)) {
                mLatitude = getIntent().getDoubleExtra("latitude", 39.9065759877);
                toast("未获取位置信息，使用默认位置");
            } else {
                mLatitude = Double.parseDouble(mLatitude_us);
            }
        } else {
            mLatitude = Double.parseDouble(mLat);
        }
        if (TextUtils.isEmpty(mLong)) {
            if (TextUtils.isEmpty(mLongitude_us)) {
                mLongitude = getIntent().getDoubleExtra("longitude", 116.3984298706);
                toast("未获取位置信息，使用默认位置");
            } else {
                mLongitude = Double.parseDouble(mLongitude_us);
            }
        } else {
            mLongitude = Double.parseDouble(mLong);
        }

        ToolsLog.LogE("经纬度==", mLatitude + "======" + mLongitude);

        // Only while no fence point exists: a marker and a preview circle are drawn at the start
        // position, but the point is not added to latLngs, so the fence stays empty until the map
        // is tapped.
        if (latLngs.size() <= 0) {
            latLng = new LatLng(mLatitude, mLongitude);
            isNewMarker = true;
            getAddress(new LatLonPoint(latLng.latitude, latLng.longitude));
            SetaddMarker(latLng);

            circleOptions = new CircleOptions();
            circleOptions.center(latLng)
                    .radius(mDistance)
                    .fillColor(Color.argb(0x88, 0xAE, 0xDD, 0xF3))
                    .strokeWidth(1);
            circle = aMap.addCircle(circleOptions);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomNUm));

            initMyDistance();
            Log.e("经纬度", mLatitude + "===第一个点====" + mLongitude);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Only an existing fence is restored; for a new one the preview drawn by getlocation
        // stays.
        if (myNewFenceListInfo != null) {
            mDistance = myNewFenceListInfo.getEnclosureRadius();
            if (myNewFenceListInfo.getEnclosureAttribute() == 1) {

                // The slider gets the stored radius only for circle fences (attribute 1).
                ivSeekbar.setProgress(mDistance);
            }
            enclosureAttribute = myNewFenceListInfo.getEnclosureAttribute();
            enclosureState = myNewFenceListInfo.getEnclosureState();
            if (!TextUtils.isEmpty(myNewFenceListInfo.getEnclosureCoordinate())) {
                latLngStr = myNewFenceListInfo.getEnclosureCoordinate();
                // Example: "22.543096,114.057865;22.544000,114.060000" yields two points. Segments
                // with fewer than two comma parts are skipped, only the first two parts of a
                // segment are used, and any part that is not a number throws from parseDouble in
                // the log line.
                latLgnStrsNUm = latLngStr.split(";");
                ToolsLog.LogE("经纬度集合", latLgnStrsNUm.length + "=====总个数");
                for (int i = 0; i < latLgnStrsNUm.length; i++) {
                    ToolsLog.LogE("经纬度集合", i + "====%%%%%%====" + latLgnStrsNUm[i]);
                    latLgnSum = latLgnStrsNUm[i].split(",");
                    if (latLgnSum.length >= 2) {
                        for (int j = 0; j < latLgnSum.length; j++) {
                            ToolsLog.LogE("经纬度集合", j + "=====" + Double.parseDouble(latLgnSum[j]));
                            if (j == 1) {
                                // j == 1 means both latitude (index 0) and longitude (index 1) are
                                // available.
                                LatLng mLatLng = new LatLng(Double.parseDouble(latLgnSum[j - 1]), Double.parseDouble(latLgnSum[j]));
                                latLngs.add(mLatLng);
                            }
                        }
                    }
                }

                // isFirstCome=true moves the camera to the restored fence; ShowView then rebuilds
                // latLngStr and enclosureAttribute from the parsed points. A fence saved from two
                // taps holds only its midpoint, so it returns as a one-point circle with the
                // stored radius.
                setUpMap(latLngs, true);

                ShowView();
            }

            // Skipped for new fences, whose buttons keep their layout visibility.
            showFenceView(myNewFenceListInfo.getEnclosureType());

        }
    }

    /**
     * 控制是否可编辑
     */
    private void showFenceView(int type) {
        // Type 2 hides every editing control and switches the title to the read-only text; other
        // types show the three buttons but leave the slider's visibility to ShowView.
        if (type == 2) {
            linSeekbar.setVisibility(View.GONE);
            btnClean.setVisibility(View.GONE);
            btnMakesure.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);

            initDistance();
        } else {
            btnClean.setVisibility(View.VISIBLE);
            btnMakesure.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
        }

        // A nonzero fence_modefy forces read-only regardless of type, overriding the branch above.
        if (fence_modefy != 0) {
            linSeekbar.setVisibility(View.GONE);
            btnClean.setVisibility(View.GONE);
            btnMakesure.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);

            initDistance();
        }
    }

    private void initMyDistance() {
        // The radius only means something for one or two points, the circle cases; with none, or
        // three and more, only the hint text is shown.
        if (latLngs.size() > 0 && latLngs.size() < 3) {
            ivTitled.setText(getResources().getString(R.string.fence_toas_2) + "\n半径：" + mDistance + "米");
        } else {
            ivTitled.setText(getResources().getString(R.string.fence_toas_2));
        }
    }

    private void initDistance() {
        if (latLngs.size() > 0 && latLngs.size() < 3) {
            ivTitled.setText("围栏不可编辑修改\n半径：" + mDistance + "米");
        } else {
            ivTitled.setText("围栏不可编辑修改");
        }
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // Guarded so repeated calls reuse the same map and geocoder.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            // Listeners are registered only in edit mode, so in read-only mode taps neither add
            // points nor start lookups.
            if (fence_modefy == 0) {
                aMap.setOnMarkerClickListener(this);
                aMap.setOnMapClickListener(this);
            }
            geocoderSearch = new GeocodeSearch(getApplicationContext());
            geocoderSearch.setOnGeocodeSearchListener(this);
            mUiSettings.setZoomControlsEnabled(false);
        }
    }


    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(String key) {
        // Each search restarts at page 0 with 10 results per page, and an empty mCity falls back
        // to the city in R.string.shenzhen; results arrive asynchronously in onPoiSearched.
        currentPage = 0;
        query = new PoiSearch.Query(key, "", TextUtils.isEmpty(mCity) ? getResources().getString(R.string.shenzhen) : mCity);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);//设置查询页码
        poiSearch = new PoiSearch(getApplicationContext(), query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Only result code 1000 is handled; other codes are dropped without feedback.
        if (i == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    this.poiResult = poiResult;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始

                    if (TextUtils.equals(searchType, TITLE_SEARCH)) {
                        if (poiItems != null && poiItems.size() > 0) {
                            // clear() also removes the fence markers, circle and polygon; latLngs
                            // is untouched, so the next setUpMap call draws the fence again.
                            aMap.clear();// 清理之前的图标
                            PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
                            poiOverlay.removeFromMap();
                            poiOverlay.addToMap();
                            poiOverlay.zoomToSpan();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(final PoiItem poiItem, final int rCode) {

    }

    /**
     * 响应逆地理编码
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);

        // Looks up the address within 200 m of the point in AMap coordinates; the answer arrives
        // in onRegeocodeSearched, which turns it into a POI search.
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * 地理编码回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Tapping an existing marker only starts a reverse-geocode lookup and adds no point.
        latLng = marker.getPosition();
        getAddress(new LatLonPoint(latLng.latitude, latLng.longitude));
        circleOptions = null;
        isNewMarker = true;
        // Returning false leaves the map's default marker-click handling active.
        return false;
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (i == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                String addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                // AROUND_SEARCH makes onPoiSearched store these results without drawing them, so
                // the fence on screen is not cleared.
                searchType = AROUND_SEARCH;
                doSearchQuery(addressName);
            }
        }
    }


    @Override
    public void onMapClick(LatLng latLng) {
        // Each tap appends a vertex, redraws the whole fence and reserialises it, while the
        // reverse geocode runs alongside. Example: the first tap draws a circle, the second a
        // circle over the midpoint, the third a polygon.
        this.latLng = latLng;
        getAddress(new LatLonPoint(latLng.latitude, latLng.longitude));
        circleOptions = null;
        isNewMarker = true;

        latLngs.add(new LatLng(latLng.latitude, latLng.longitude));
        setUpMap(latLngs, false);
        ShowView();
    }


    //画线
    private void DrawLine(List<LatLng> latLngs) {
        // With at most one point the circle is centred on the latLng field (last tapped or marker
        // position), not on a list element; with two or more both branches draw the same black
        // 10-pixel polyline through the points in order.
        if (latLngs.size() <= 1) {//一个点的时候 还是显示圆
            // Instantiates a new CircleOptions object +半径 (units in
            // meters).
            circleOptions = new CircleOptions();
            circleOptions.center(latLng).radius(mDistance) // 设置半径（单位：米）
                    .fillColor(Color.argb(0x88, 0xAE, 0xDD, 0xF3)) // 设置填充颜色
                    .strokeWidth(0);// 设置边框宽度（单位：像素）
            circle = aMap.addCircle(circleOptions);// 在指定位置画一个圆形的覆盖物
        } else if (latLngs.size() == 2) {//两个点的时候画线

            aMap.addPolyline(new PolylineOptions().
                    addAll(latLngs).
                    width(10)
                    .color(Color.argb(255, 1, 1, 1)));
        } else {
            aMap.addPolyline(new PolylineOptions().
                    addAll(latLngs).
                    width(10)
                    .color(Color.argb(255, 1, 1, 1)));
        }
    }

    private void setUpMap(List<LatLng> latLngs, boolean isFirstCome) {
        // Clearing first means every call redraws from scratch, so overlays do not pile up and any
        // change to latLngs or mDistance just calls this again.
        aMap.clear();
        if (latLngs.size() == 1) {
            SetaddMarker(latLngs.get(0));


            circleOptions = new CircleOptions();
            circleOptions.center(latLngs.get(0)) // 设置圆心
                    .radius(mDistance) // 设置半径（单位：米）
                    .fillColor(Color.argb(0x88, 0xAE, 0xDD, 0xF3)) // 设置填充颜色
                    .strokeWidth(1);// 设置边框宽度（单位：像素）
            circle = aMap.addCircle(circleOptions);// 在指定位置画一个圆形的覆盖物

            if (isFirstCome) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs.get(0), zoomNUm));
            }
        } else if (latLngs.size() == 2) {
            // The segment between the two points becomes the circle's diameter; the cast truncates
            // the float distance before integer division, e.g. 1235.7 m gives 1235 / 2 = 617 m.
            // This overwrites mDistance, so slider or zoom changes are replaced on the next redraw
            // while two points exist.
            mDistance = (int) AMapUtils.calculateLineDistance(latLngs.get(0), latLngs.get(1)) / 2;
            SetaddMarker(latLngs.get(0));
            SetaddMarker(latLngs.get(1));
            circleOptions = new CircleOptions();
            circleOptions.center(getMidLatLng(latLngs.get(0), latLngs.get(1))) // 设置圆心
                    .radius(mDistance) // 设置半径（单位：米）
                    .fillColor(Color.argb(0x88, 0xAE, 0xDD, 0xF3)) // 设置填充颜色
                    .strokeWidth(1);// 设置边框宽度（单位：像素）
            circle = aMap.addCircle(circleOptions);// 在指定位置画一个圆形的覆盖物

            if (isFirstCome) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs.get(0), zoomNUm));
            }
        } else {
            // Three or more points, and also an empty list: each point gets a marker and a polygon
            // vertex, and on first display the camera centres on the last point. With no points,
            // no markers are added and the polygon has no vertices.
            pOption = new PolygonOptions();
            for (int i = 0; i < latLngs.size(); i++) {
                pOption.add(latLngs.get(i));

                SetaddMarker(latLngs.get(i));
                if (isFirstCome && i == latLngs.size() - 1) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs.get(i), zoomNUm));
                }
            }
            polygon = aMap.addPolygon(pOption.strokeWidth(4) // 多边形的边框
                    .strokeColor(Color.argb(50, 1, 1, 1)) // 边框颜色
                    .fillColor(Color.argb(50, 3, 166, 255))); // 多边形的填充色
        }

        // Refreshes the title so the shown radius matches the value just used.
        initMyDistance();
    }

    private void SetaddMarker(LatLng latLngs) {
        aMap.addMarker(new MarkerOptions().position(latLngs).icon
                (BitmapDescriptorFactory.fromResource(R.drawable.poi_marker_pressed)));
        // Logs the start position fields, not the position of the marker just added.
        Log.e("经纬度", mLatitude + "===第" + "er" + "个点====" + mLongitude);
    }

    private LatLng getMidLatLng(LatLng l0, LatLng l1) {
        // Plain average of latitudes and of longitudes, e.g. (22.0, 114.0) and (22.2, 114.4) give
        // (22.1, 114.2).
        LatLng midLatLng = new LatLng((l0.latitude + l1.latitude) / 2, (l0.longitude + l1.longitude) / 2);
        return midLatLng;
    }

    private void ShowView() {
        // Each number is cut to the first 9 (latitude) or 10 (longitude) characters of its decimal
        // text, e.g. 22.5430961234 becomes 22.543096 and 114.0578651234 becomes 114.057865.
        if (latLngs.size() == 1) {
            String mLatitude = latLngs.get(0).latitude + "";
            String mLongitude = latLngs.get(0).longitude + "";
            if (mLatitude.length() >= 9) {
                mLatitude = mLatitude.substring(0, 9);
            }
            if (mLongitude.length() >= 10) {
                mLongitude = mLongitude.substring(0, 10);
            }
            latLngStr = mLatitude + "," + mLongitude;

            enclosureAttribute = 1;//单点
        } else if (latLngs.size() == 2) {
            // Two points are saved as their midpoint only, with attribute 1; the radius sent
            // alongside describes the circle.
            String mLatitude = getMidLatLng(latLngs.get(0), latLngs.get(1)).latitude + "";//中心点
            String mLongitude = getMidLatLng(latLngs.get(0), latLngs.get(1)).longitude + "";//中心点

            if (mLatitude.length() >= 9) {
                mLatitude = mLatitude.substring(0, 9);
            }
            if (mLongitude.length() >= 10) {
                mLongitude = mLongitude.substring(0, 10);
            }
            latLngStr = mLatitude + "," + mLongitude;

            enclosureAttribute = 1;//点状
        } else {
            // Polygon: every point in tap order, joined by semicolons, attribute 2. With an empty
            // list the loop does nothing, so latLngStr keeps its previous text and the attribute
            // becomes 2; btn_next refuses an empty list.
            for (int i = 0; i < latLngs.size(); i++) {
                if (i == 0) {
                    String mLatitude = latLngs.get(i).latitude + "";
                    String mLongitude = latLngs.get(i).longitude + "";
                    if (mLatitude.length() >= 9) {
                        mLatitude = mLatitude.substring(0, 9);
                    }
                    if (mLongitude.length() >= 10) {
                        mLongitude = mLongitude.substring(0, 10);
                    }
                    latLngStr = mLatitude + "," + mLongitude;
                } else {
                    String mLatitude = latLngs.get(i).latitude + "";
                    String mLongitude = latLngs.get(i).longitude + "";
                    if (mLatitude.length() >= 9) {
                        mLatitude = mLatitude.substring(0, 9);
                    }
                    if (mLongitude.length() >= 10) {
                        mLongitude = mLongitude.substring(0, 10);
                    }
                    latLngStr = latLngStr + ";" + mLatitude + "," + mLongitude;
                }
            }
            enclosureAttribute = 2;
        }

        // 多于一个点时 不显示范围设置
        if (latLngs.size() == 1) {
            // The slider is shown only for a single point when fenceType is 0, or when fenceType
            // is nonzero and upInType is 0; two or more points always hide it because the radius
            // is then derived or not used.
            if (fenceType == 0) {
                setFunNormal();
            } else {
                if (upInType == 0) {
                    setFunNormal();
                } else {
                    setFunNormal1();
                }
            }
        } else {
            setFunNormal1();
        }
    }

    /**
     * 范围设置
     */
    public void setFunNormal() {
        ToolsLog.LogE("经纬度==", fenceType + "===5555===" + upInType);
        linSeekbar.setVisibility(View.VISIBLE);
    }


    /**
     * 不显示 范围设置
     */
    public void setFunNormal1() {
        linSeekbar.setVisibility(View.GONE);
    }

    @Override
    @OnClick({R.id.zoom_add, R.id.zoom_j, R.id.btn_clean, R.id.btn_makesure, R.id.btn_next})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.zoom_add:
                // The zoom buttons step the radius by 100 m and clamp it to 100..1000, e.g. 950 +
                // 100 = 1050 is cut to 1000; only a one-point fence shows the change, since two
                // points recompute the radius and polygons ignore it.
                mDistance = mDistance + 100;
                if (mDistance >= 1000) {
                    mDistance = 1000;
                }
                setUpMap(latLngs, false);
                break;
            case R.id.zoom_j:
                mDistance = mDistance - 100;
                if (mDistance <= 100) {
                    mDistance = 100;
                }
                setUpMap(latLngs, false);
                break;
            // Empties the fence and resets radius and coordinate string; ShowView then hides the
            // slider because the list is empty.
            case R.id.btn_clean:
                aMap.clear();
                latLngs.clear();
                latLngStr = "";
                mDistance = 500;
                setUpMap(latLngs, false);
                ShowView();
                break;
            case R.id.btn_makesure:
                //没有点时：清除框全部数据；否则删除最后一个点
                if (latLngs.size() == 0) {
                    aMap.clear();
                    latLngs.clear();
                    latLngStr = "";
                    mDistance = 500;
                } else if (latLngs.size() == 1) {
                    // Both branches remove the last point; setUpMap and ShowView then redraw and
                    // reserialise from the shorter list, e.g. removing the third of three points
                    // turns the polygon back into a two-point circle.
                    latLngs.remove(latLngs.size() - 1);
                } else {
                    latLngs.remove(latLngs.size() - 1);
                }
                setUpMap(latLngs, false);
                ShowView();
                break;
            case R.id.btn_next:
                // A fence needs at least one point and a nonzero radius.
                if (latLngs == null || mDistance == 0 || latLngs.size() <= 0) {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.plssetfence));
                    return;
                }
                // A new fence gets a fresh info object; an existing one is updated in place and
                // keeps its other fields.
                if (myNewFenceListInfo == null) {
                    myNewFenceListInfo = new NewFenceListInfo();
                }
                if (myNewFenceListInfo != null) {
                    myNewFenceListInfo.setEnclosureAttribute(enclosureAttribute);
                    myNewFenceListInfo.setEnclosureState(enclosureState);
                    myNewFenceListInfo.setEnclosureCoordinate(latLngStr);
                    myNewFenceListInfo.setEnclosureRadius(mDistance);
                }
                // The fence travels both as separate extras and inside the serialised info under
                // newlatinfo; this screen is then left.
                Intent intent = new Intent(FenceSetMapActivity.this, FenceNewAlarmWayActivity.class);
                intent.putExtra("newmCity", mCity);
                intent.putExtra("newlatLngStr", latLngStr);
                intent.putExtra("newfenceType", fenceType);
                intent.putExtra("newupInType", upInType);
                intent.putExtra("fence_dan_duo", enclosureAttribute);
                intent.putExtra("fence_State_qid", enclosureState);

                Bundle mBundle = new Bundle();
                mBundle.putSerializable("newlatinfo", myNewFenceListInfo);
                intent.putExtras(mBundle);
                startActivity(intent);
                back();
                break;
        }
    }

    @Override
    public PresenterImpl initPresenter(final Context context) {
        // This screen supplies no presenter to the base class.
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the map resumes and pauses rendering with the activity.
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
        // Lets the MapView save its own state into the activity's bundle, which onCreate passes
        // back to it.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map's resources together with the activity.
        mapView.onDestroy();
    }
}
