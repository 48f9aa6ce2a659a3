/*
 * Lets the user pick the centre and radius of a circular fence on an AMap map, then saves the
 * chosen point and radius when the finish button is clicked. initView reads the start point, city
 * and saved radius, and initMap wires the listeners and draws the first circle. setUpMap clears
 * the map and redraws marker, circle, camera and radius label from the shared fields latLng and
 * mDistance. Typing in the title bar runs a keyword POI search whose results are drawn as an
 * overlay; map and marker taps move latLng and start a reverse geocode whose address feeds a
 * second POI search. The MapView must be given each lifecycle callback forwarded below.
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
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.VerticalSeekBar;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

import overlay.PoiOverlay;

public class PublicFenceSelectMapActivity extends BKMVPActivity implements View.OnClickListener,
        PoiSearch.OnPoiSearchListener, AMap.OnMarkerClickListener,
        GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapClickListener {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.iv_titled)
    TextView ivTitled;
    @BindView(R.id.iv_seekbar)
    VerticalSeekBar ivSeekbar;
    /**
     * Set once by initMap; setUpMap and onPoiSearched use it without a null check, so initMap must
     * run before either.
     */
    private AMap aMap;

    private GeocodeSearch geocoderSearch;

    private UiSettings mUiSettings;//定义一个UiSettings对象

    public static final LatLng BEIJING = new LatLng(39.90403, 116.407525);// 北京市经纬度

    private PoiResult poiResult; // poi返回的结果
    private PoiSearch.Query query;

    private PoiSearch poiSearch;

    /**
     * Reset to 0 by every search, so only the first page is ever requested.
     */
    private int currentPage = 0;

    private final String TITLE_SEARCH = "1";
    private final String AROUND_SEARCH = "2";
    /**
     * Chooses how onPoiSearched treats a result: typing sets TITLE_SEARCH, the reverse-geocode
     * callback sets AROUND_SEARCH.
     */
    private String searchType = TITLE_SEARCH;

    /**
     * Fence radius in metres, shared by the circle, the zoom choice, the label and the saved
     * FenceDistance preference.
     */
    private int mDistance = 1000;
    private String mCity = "";
    /**
     * Current fence centre: it starts from the intent's coordinates, map and marker taps replace
     * it, and finish saves it.
     */
    private LatLng latLng;
    private CircleOptions circleOptions;
    private Circle circle;
    /**
     * Longitude first, then latitude, comma separated, refreshed by ShowView after a map tap.
     */
    private String latLngStr = "";
    private double mLatitude;
    private double mLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publicfence_select_map);
        // AMap's MapView must be given onCreate, and the later lifecycle calls, before it can
        // render.
        mapView.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        super.initView();
        // Missing extras fall back to fixed default coordinates and a null city; doSearchQuery
        // later replaces an empty city with a string resource.
        mCity = getIntent().getStringExtra("newmCity");
        mLatitude = getIntent().getDoubleExtra("latitude", 39.9065759877);
        mLongitude = getIntent().getDoubleExtra("longitude", 116.3984298706);
        latLng = new LatLng(mLatitude, mLongitude);
        // A radius saved earlier replaces the 1000 default before initMap draws, so the first
        // circle already uses it.
        mDistance = ToolsSharedPrefer.getIntSharedPreferences(this, "FenceDistance", mDistance);
        initMap();
        mTitleBar.setSearchStatus();//设置搜索模式
        //监听搜索框内容变化
        mTitleBar.getInputContentView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke starts a fresh keyword search, and marking it TITLE_SEARCH makes
                // onPoiSearched draw its results.
                searchType = TITLE_SEARCH;
                doSearchQuery(mTitleBar.getInputContent());//搜索
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //设置围栏半径
        ivSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change redraws the whole map at the new radius and saves it at
                // once, so the preference follows the bar even if finish is never clicked.
                mDistance = Integer.valueOf(seekBar.getProgress());
                setUpMap(latLng);
                ToolsSharedPrefer.setSharedPreferencesAll(PublicFenceSelectMapActivity.this,
                        "FenceDistance", mDistance);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        ivSeekbar.setProgress(mDistance);
    }

    private void initDistance() {
        // Label is the fence hint text, a new line, then the radius; for example mDistance 2000
        // ends the label with 半径：2000米.
        ivTitled.setText(getResources().getString(R.string.fence_toas_1) + "\n半径：" + mDistance + "米");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // The null check makes this a one-time setup, so listeners and the geocoder are registered
        // only on the first call.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            aMap.setOnMarkerClickListener(this);
            aMap.setOnMapClickListener(this);
            geocoderSearch = new GeocodeSearch(this.getApplicationContext());
            geocoderSearch.setOnGeocodeSearchListener(this);
            mUiSettings.setZoomControlsEnabled(false);//隐藏缩放按钮
            setUpMap(latLng);
        }
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(String keyWord) {
        // Each query starts at page 0 and asks for at most 10 items.
        currentPage = 0;
        String mCitys = "";
        // A null or empty city falls back to the shenzhen string resource as the search area.
        if (TextUtils.isEmpty(mCity)) {
            mCitys = getResources().getString(R.string.shenzhen);

        } else {
            mCitys = mCity;
        }
        query = new PoiSearch.Query(keyWord, "", mCitys);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        // The query is kept in a field so onPoiSearched can drop replies to older queries.
        poiSearch = new PoiSearch(this.getApplicationContext(), query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Only result code 1000 is handled; any other code is ignored without notice.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A reply whose query no longer equals the latest one is discarded, so a slow
                // reply to an earlier keystroke cannot replace newer results.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                    // Only keyword searches draw; results of the address search started by the
                    // reverse geocode are stored in poiResult, but nothing is drawn for them.
                    if (TextUtils.equals(searchType, TITLE_SEARCH)) {

                        if (poiItems != null && poiItems.size() > 0) {
                            // Clearing also removes the fence marker and circle, so after a
                            // keyword search only the POI markers remain until setUpMap runs
                            // again.
                            aMap.clear();// 清理之前的图标
                            PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
                            poiOverlay.removeFromMap();//移除点
                            poiOverlay.addToMap();//向地图添加覆盖物
                            poiOverlay.zoomToSpan();//调整缩放，使可视区域内的点都绘制完全
                        } else if (suggestionCities != null
                                && suggestionCities.size() > 0) {
                        }
                    } else {
                        if (poiItems != null) {
                        }
                    }

                }
            }
        }

    }

    /**
     * 逆编码
     *
     * @param latLonPoint
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        // Asks for an address within 200 metres of the point; the answer arrives in
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rcode) {

    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rcode) {

    }

    /**
     * 当点击marker时触发此方法
     *
     * @param marker
     * @return
     * @method onMarkerClick
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // A marker tap moves the centre and starts a reverse geocode but does not redraw, so the
        // circle stays in place until setUpMap next runs.
        latLng = marker.getPosition();
        getAddress(new LatLonPoint(latLng.latitude, latLng.longitude));
        circleOptions = null;
        // Returning false lets the map also run its default marker-click handling.
        return false;
    }


    //逆编码回掉
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (rCode == 1000) {
            if (regeocodeResult != null
                    && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress()
                    .getFormatAddress() != null) {
                String address = regeocodeResult.getRegeocodeAddress()
                        .getFormatAddress();
                // Marking this AROUND_SEARCH makes onPoiSearched skip drawing the results of the
                // address search.
                searchType = AROUND_SEARCH;
                doSearchQuery(address);
            }
        }
    }


    /**
     * 对地图添加click事件
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // The parameter shadows the field, so this. is needed to store the new centre.
        this.latLng = latLng;
        getAddress(new LatLonPoint(latLng.latitude, latLng.longitude));
        Log.e("经纬度==", latLng.latitude + "===666===" + latLng.longitude);
        circleOptions = null;
        // Redraws marker and circle at the tapped point with the current radius.
        setUpMap(latLng);
        ShowView();
    }

    private int zoomNUm = 15;

    /**
     * 设置一些amap属性
     */
    private void setUpMap(LatLng ll) {

        // Clearing first leaves exactly one marker and one circle after each redraw; it also
        // removes any POI overlay.
        aMap.clear();

        // Zoom follows the radius: 1000–1999 m gives 15, 2000–2999 gives 14, 3000–6000 gives 13.
        // Any other radius keeps the previous value, e.g. 500 after 2500 stays at 14.
        if (mDistance >= 1000 && mDistance < 2000) {
            zoomNUm = 15;
        } else if (mDistance >= 2000 && mDistance < 3000) {
            zoomNUm = 14;
        } else if (mDistance >= 3000 && mDistance <= 6000) {
            zoomNUm = 13;
        }
        SetaddMarker(ll);

        circleOptions = new CircleOptions();
        // Radius is in metres around the current centre, filled with a translucent colour (alpha
        // 136 of 255).
        circleOptions.center(ll).radius(mDistance)
                .fillColor(Color.argb(136, 174, 221, 243)).strokeWidth(1.0f);
        circle = aMap.addCircle(circleOptions);

        // The camera jumps without animation to the centre at the chosen zoom.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, zoomNUm));
        initDistance();
    }

    private void SetaddMarker(LatLng ll) {
        aMap.addMarker(new MarkerOptions().position(ll).icon(BitmapDescriptorFactory
                .fromResource(R.drawable.poi_marker_pressed)));
    }

    private void ShowView() {
        latLngStr = latLng.longitude + "," + latLng.latitude;
    }

    @OnClick({R.id.btn_next, R.id.zoom_add, R.id.zoom_j})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next://完成
                // The centre is saved as two strings, mLat and mLong, and the radius under
                // FenceDistance, before result code 100 is returned.
                SharedPreferencesManager.putString("mLat", latLng.latitude + "");
                SharedPreferencesManager.putString("mLong", latLng.longitude + "");
                ToolsSharedPrefer.setSharedPreferencesAll(PublicFenceSelectMapActivity.this, "FenceDistance", mDistance);
                Intent intent = new Intent();
                // 把返回数据存入Intent
                intent.putExtra("result", "My name is jordan");
                // 设置返回数据
                setResult(100, intent);
                back();
                break;
            case R.id.zoom_add:
                // Plus adds 1000 m capped at 5000 and minus subtracts 1000 m with a floor of 1000;
                // e.g. 4500 plus gives 5000, 1500 minus gives 1000. Neither moves the seek bar or
                // saves the preference.
                mDistance += 1000;
                if (mDistance >= 5000) {
                    mDistance = 5000;
                }
                setUpMap(latLng);
                break;
            case R.id.zoom_j:
                mDistance -= 1000;
                if (mDistance <= 1000) {
                    mDistance = 1000;
                }
                setUpMap(latLng);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle callback is passed on to the MapView, which needs them to manage its
        // rendering.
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
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public PresenterImpl initPresenter(Context context) {
        // No presenter backs this screen.
        return null;
    }
}
