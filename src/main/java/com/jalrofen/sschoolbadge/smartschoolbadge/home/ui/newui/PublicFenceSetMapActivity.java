/*
 * Reads a fence record, a search city and fallback coordinates from the launching intent. It turns
 * the record's semicolon-separated "latitude,longitude" pairs into a point list and draws them on
 * the map: markers plus a circle for one or two points, markers plus a polygon otherwise. initData
 * relies on initMap, called from initView, having already set aMap. Text typed in the title bar
 * starts an asynchronous POI search whose results replace everything drawn. Reverse geocoding a
 * tapped point starts a second search whose results are not drawn, with the searchType field
 * telling the shared callback which kind it is handling.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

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
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.bean.NewPublicFenceListInfo;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.ArrayList;
import java.util.List;

import overlay.PoiOverlay;

/**
 * Shows a school fence on an AMap map, read only: the tap handlers that would add points are never
 * registered. One or two points draw a circle, three or more draw a polygon. Searches typed in the
 * title bar run POI lookups for the city that was passed in.
 */
public class PublicFenceSetMapActivity extends BKMVPActivity implements PoiSearch.OnPoiSearchListener, AMap.OnMarkerClickListener
        , GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapClickListener {

    public static final LatLng BEIJING = new LatLng(39.90403, 116.407525);// 北京市经纬度

    /**
     * 公共围栏item
     */
    private NewPublicFenceListInfo myNewPublicFenceListInfo;
    /**
     * 电子围栏类型
     */
    private int fenceType;
    /**
     * 操作类型
     */
    private int upInType;
    /**
     * 搜索城市
     */
    private String mCity;

    /**
     * Last tapped position; both onMarkerClick and onMapClick overwrite it before reverse
     * geocoding it.
     */
    private LatLng latLng;
    @BindView(R.id.mapView)
    MapView mapView;
    private AMap aMap;

    /**
     * Reset to 0 by every doSearchQuery, so only the first page of results is ever requested.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private PoiResult poiResult; // poi返回的结果

    private UiSettings mUiSettings;
    private CircleOptions circleOptions;
    private Circle circle;
    private PolygonOptions pOption;
    private Polygon polygon;
    @BindView(R.id.iv_titled)
    TextView ivTitled;

    private GeocodeSearch geocoderSearch;
    /**
     * Tags for searchType, which is set just before each doSearchQuery call and read back in
     * onPoiSearched to decide whether results are drawn.
     */
    private final String TITLE_SEARCH = "1";
    private final String AROUND_SEARCH = "2";
    private String searchType = TITLE_SEARCH;

    /**
     * 点击坐标点或者其他情况坐标点是否更改
     */
    private boolean isNewMarker = false;
    /**
     * 围栏半径 米
     */
    private int mDistance = 500;
    /**
     * 1 圆形 2 多边形
     */
    private int enclosureAttribute = 1;
    /**
     * 围栏状态
     */
    private int enclosureState = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publicfence_set_map);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
    }

    @Override
    protected void initView() {
        super.initView();
        // Each extra may be missing: a null fence record leaves the radius at 500 and the point
        // list empty, and the numeric extras fall back to their defaults.
        myNewPublicFenceListInfo = (NewPublicFenceListInfo) getIntent().getSerializableExtra("newlatinfo");
        fenceType = getIntent().getIntExtra("newfenceType", 0);
        upInType = getIntent().getIntExtra("newupInType", 0);
        mCity = getIntent().getStringExtra("newmCity");
        // These coordinates are used only to place the camera in initMap when no fence points are
        // loaded.
        mLatitude = getIntent().getDoubleExtra("latitude", 39.9065759877);
        mLongitude = getIntent().getDoubleExtra("longitude", 116.3984298706);

        initMap();
        mTitleBar.setSearchStatus();
        //搜索结果的变化
        mTitleBar.getInputContentView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke starts a fresh search; onPoiSearched drops replies to earlier
                // ones because they no longer equal the current query.
                searchType = TITLE_SEARCH;
                String tipName = mTitleBar.getInputContent();
                doSearchQuery(tipName);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Holds the parsed coordinate string from the record and, after ShowView runs, the string
     * rebuilt from latLngs.
     */
    private String latLngStr = "";
    private String[] latLgnStrsNUm = new String[0];
    /**
     * 单个坐标拆分后的纬度、经度
     */
    private String[] latLgnSum = new String[0];
    /**
     * 集合
     */
    private List<LatLng> latLngs = new ArrayList<LatLng>();

    @Override
    protected void initData() {
        super.initData();
        // With no record or an empty coordinate string nothing is drawn and latLngs stays empty,
        // so showFenceView shows the label without a radius.
        if (myNewPublicFenceListInfo != null) {
            mDistance = myNewPublicFenceListInfo.getEnclosurePublicRadius();
            enclosureAttribute = myNewPublicFenceListInfo.getEnclosurePublicAttribute();
            if (!TextUtils.isEmpty(myNewPublicFenceListInfo.getEnclosurePublicCoordinate())) {// 坐标格式：纬度,经度;纬度,经度
                latLngStr = myNewPublicFenceListInfo.getEnclosurePublicCoordinate();
                latLgnStrsNUm = latLngStr.split(";");
                Log.e("经纬度集合", latLgnStrsNUm.length + "=====总个数" + mDistance);
                // Example: "22.5,114.0;22.6,114.1" splits into two entries, each giving
                // ["22.5","114.0"] and so on; an entry with fewer than two fields is skipped, and
                // a non-numeric field makes Double.parseDouble throw NumberFormatException.
                for (int i = 0; i < latLgnStrsNUm.length; i++) {
                    Log.e("经纬度集合", i + "====%%%%%%====" + latLgnStrsNUm[i]);
                    latLgnSum = latLgnStrsNUm[i].split(",");
                    if (latLgnSum.length >= 2) {
                        for (int j = 0; j < latLgnSum.length; j++) {
                            Log.e("经纬度集合", j + "=====" + Double.parseDouble(latLgnSum[j]));
                            // The pair is taken when the second field is reached, first as
                            // latitude and second as longitude; any third or later field is parsed
                            // only for the log.
                            if (j == 1) {
                                latLngs.add(new LatLng(Double.parseDouble(latLgnSum[j - 1]), Double.parseDouble(latLgnSum[j])));
                            }
                        }

                    }
                }
                // With exactly two points setUpMap replaces mDistance with half their distance, so
                // the record's radius is not the one shown.
                setUpMap(latLngs);
                ShowView();
            }

        }
        showFenceView();
    }

    private void showFenceView() {
        // A radius is shown only for the circle cases of one or two points, using whatever
        // mDistance setUpMap left.
        if (latLngs.size() > 0 && latLngs.size() < 3) {
            ivTitled.setText("围栏不可编辑修改" + "\n半径："+mDistance + "米");
        } else {
            ivTitled.setText("围栏不可编辑修改");
        }
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            geocoderSearch = new GeocodeSearch(this.getApplicationContext());
            geocoderSearch.setOnGeocodeSearchListener(this);
            // When points are already loaded this is skipped, because setUpMap moves the camera
            // itself; otherwise the intent coordinates are centred at zoom 15.
            if (latLngs.size() <= 0) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLatitude, mLongitude), zoomNUm));
            }
            mUiSettings.setZoomControlsEnabled(false);// 是否可以缩放
        }
    }


    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(String keyWord) {
        currentPage = 0;
        // An empty or missing city falls back to a string resource, and at most 10 items per page
        // are requested.
        query = new PoiSearch.Query(keyWord, "", TextUtils.isEmpty(mCity) ? getResources().getString(R.string.shenzhen) : mCity);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        poiSearch = new PoiSearch(this.getApplicationContext(), query);
        poiSearch.setOnPoiSearchListener(this);
        // The reply arrives later in onPoiSearched, which checks it against the query field set
        // here.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // 1000 is the AMap search success code; any other code, or a reply to an older query, is
        // silently ignored.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有一些搜索建议，

                    if (TextUtils.equals(searchType, TITLE_SEARCH)) {
                        if (poiItems != null && poiItems.size() > 0) {
                            // clear also removes the fence markers, circle and polygon, and
                            // nothing here redraws them.
                            aMap.clear();
                            PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
                            poiOverlay.removeFromMap();
                            poiOverlay.addToMap();
                            poiOverlay.zoomToSpan();
                        } else if (suggestionCities != null && suggestionCities.size() > 0) {
                        }
                    } else {
                        if (poiItems != null) {
                            poiItems.size();
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }

    public void getAddress(final LatLonPoint latLonPoint) {
        // Looks for an address within 200 metres, treating the point as AMap coordinates; the
        // reply comes back in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        latLng = marker.getPosition();
        getAddress(new LatLonPoint(latLng.latitude, latLng.longitude));
        circleOptions = null;
        isNewMarker = true;
        // Returning false leaves the tap to AMap's default marker handling after the address
        // lookup has started.
        return false;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    // 逆地理编码结果，用返回的地址做周边搜索
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Only a successful lookup with a formatted address continues; that address becomes the
        // keyword of an around search.
        if (i == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                String addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress(); // 逆转地里编码不是每次都可以得到对应的地址信息
                searchType = AROUND_SEARCH;
                doSearchQuery(addressName);
            }
        }
    }

    private double mLatitude;
    private double mLongitude;
    private int zoomNUm = 15;

    @Override
    public void onMapClick(LatLng latLng) {
        // Each tap appends a point and redraws from scratch, so the third tap turns the circle
        // into a polygon.
        this.latLng = latLng;
        getAddress(new LatLonPoint(latLng.latitude, latLng.longitude));
        circleOptions = null;
        isNewMarker = true;
        latLngs.add(new LatLng(latLng.latitude, latLng.longitude));
        setUpMap(latLngs);
        ShowView();
    }

    private void setUpMap(List<LatLng> data) {
        // Wipes every overlay, search markers included, so each call draws only the given points.
        aMap.clear();
        if (data.size() == 1) {
            SetaddMarker(data.get(0));
            circleOptions = new CircleOptions();
            circleOptions.center(data.get(0))
                    .radius(mDistance)
                    .fillColor(Color.argb(136, 174, 221, 243))
                    .strokeWidth(1);// 设置区域的边框宽度
            circle = aMap.addCircle(circleOptions);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(data.get(0), zoomNUm));
        } else if (data.size() == 2) {
            // The cast applies before the division, so integer division follows: points 1001.7 m
            // apart give (int) 1001.7 = 1001, then 1001 / 2 = 500 m.
            mDistance = (int) AMapUtils.calculateLineDistance(data.get(0), data.get(1)) / 2;
            SetaddMarker(data.get(0));
            SetaddMarker(data.get(1));
            circleOptions = new CircleOptions();
            circleOptions.center(getMidLatLng(data.get(0), data.get(1)))
                    .radius(mDistance)
                    .fillColor(Color.argb(136, 174, 221, 243))
                    .strokeWidth(1);// 设置区域的边框宽度
            circle = aMap.addCircle(circleOptions);
            // The camera centres on the first point, not on the circle's midpoint centre.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(data.get(0), zoomNUm));
        } else {
            // This branch also takes an empty list, adding a polygon with no points and leaving
            // the camera where it is.
            pOption = new PolygonOptions();//多边形
            for (int i = 0; i < data.size(); i++) {
                pOption.add(data.get(i));
                SetaddMarker(data.get(i));
                if (i == data.size() - 1) {
                    // Only the last point centres the camera, so large polygons may extend past
                    // the screen.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(data.get(i), zoomNUm));
                }
            }
            polygon = aMap.addPolygon(pOption.strokeWidth(4) // 多边形的边框
                    .strokeColor(Color.argb(50, 1, 1, 1)) // 边框颜色
                    .fillColor(Color.argb(50, 3, 166, 255)));   // 多边形的填充色
        }
    }

    private void SetaddMarker(LatLng data) {
        aMap.addMarker(new MarkerOptions()
                .position(data)
                .icon(BitmapDescriptorFactory //Drawable转BitmapDescriptor
                        .fromResource(R.drawable.poi_marker_pressed)));
    }

    // 两点的中点
    private LatLng getMidLatLng(LatLng latlng1, LatLng latlng2) {
        // Plain average of each coordinate: (22.0, 114.0) and (22.2, 114.4) give (22.1, 114.2); no
        // wrap-around at the 180 degree meridian is handled.
        LatLng midLatLng = new LatLng((latlng1.latitude + latlng2.latitude) / 2, (latlng1.longitude + latlng2.longitude) / 2);
        return midLatLng;
    }

    // 根据选点生成坐标字符串和围栏类型
    private void ShowView() {
        // Mirrors setUpMap's point-count split: one point or two points give a circle, and two
        // points collapse to the single pair of their midpoint.
        if (latLngs.size() == 1) {// 1 圆形 2 多边形
            latLngStr = latLngs.get(0).latitude + "," + latLngs.get(0).longitude;
            enclosureAttribute = 1;
        } else if (latLngs.size() == 2) {
            latLngStr = getMidLatLng(latLngs.get(0), latLngs.get(1)).latitude + ","
                    + getMidLatLng(latLngs.get(0), latLngs.get(1)).longitude;
            enclosureAttribute = 1;
        } else {
            // Three points a, b, c become "a;b;c" in the same format initData parses; with an
            // empty list the loop does nothing, latLngStr keeps its old value, and the attribute
            // still becomes 2.
            for (int i = 0; i < latLngs.size(); i++) {
                if (i == 0) {
                    latLngStr = latLngs.get(i).latitude + "," + latLngs.get(i).longitude;
                } else {
                    latLngStr = latLngStr + ";" + latLngs.get(i).latitude + "," + latLngs.get(i).longitude;
                }
            }
            enclosureAttribute = 2;
        }
        Log.e("经纬度==", fenceType + "===5555===" + upInType);

    }

    /**
     * This and the next three overrides forward each lifecycle step to the MapView, which needs
     * them to start, pause, save and release the map.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();// 此方法必须重写
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();// 此方法必须重写
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);// 此方法必须重写
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy(); // 此方法必须重写
    }

    @Override
    public PresenterImpl initPresenter(Context context) {
        return null;
    }
}
