/*
 * Builds a pickable list of places in two asynchronous steps: a one-shot AMap fix of the phone,
 * then a reverse geocode of that point whose district becomes the default search word. Every
 * change in the title-bar search box starts a new POI search in the current city, and only the
 * answer to the newest query replaces the list. Row 0 is always the "不显示位置" entry, rebuilt on
 * every answer; tapping any row ends the screen with its title, or an empty string for row 0.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.PoiItemSelect;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter.LocationSelectAdatper;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布朋友圈时选择所在位置（SengWechatMomentsActivity 打开）：按手机位置列出附近的地点，也可
 * 在标题栏搜索；点选后以 "mCityadrr" 返回地点名称（第一项“不显示位置”返回空串），RESULT_OK。
 */
public class SelectLocationActivity extends BKMVPActivity<PresenterImpl>
        implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    /** The extra SengWechatMomentsActivity reads the chosen place from. */
    public static final String EXTRA_ADDRESS = "mCityadrr";
    /**
     * Results asked for per search; only page 0 is ever requested, so at most this many places
     * appear under the no-location row.
     */
    private static final int SEARCH_PAGE_SIZE = 20;

    @BindView(R.id.rv_location)
    RecyclerView rvLocation;

    private final List<PoiItemSelect> mPlaces = new ArrayList<>();
    private LocationSelectAdatper mAdapter;
    private AMapLocationClient mLocationClient;
    private GeocodeSearch mGeocodeSearch;
    /** Only the answer to the latest search is shown. */
    private PoiSearch.Query mQuery;
    /**
     * These default to empty strings so the PoiItemSelect rows never get null here; province and
     * district stay empty until the reverse geocode answers.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mDistrict = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
    }

    @Override
    public PresenterImpl initPresenter(Context context) {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setSearchStatus();
        mTitleBar.getInputContentView().setHint("搜索附近位置");
        mTitleBar.getInputContentView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString().trim();
                // An emptied box falls back to the district, which brings the nearby list back;
                // before the geocode answers, the district is empty and search does nothing.
                search(TextUtils.isEmpty(key) ? mDistrict : key);
            }
        });

        rvLocation.setLayoutManager(new LinearLayoutManager(this));
        // The no-location row is shown before any search has answered, so it can be picked at
        // once.
        mPlaces.add(noLocation());
        mAdapter = new LocationSelectAdatper(R.layout.item_select_location, mPlaces, this);
        rvLocation.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                select(position);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
        mLocationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // One fix is enough, and the address is asked for so getCity can be read from it.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    private static PoiItemSelect noLocation() {
        return new PoiItemSelect("不显示位置", "", "", "", "", true);
    }

    /** Returns the place of the row to the publishing screen. */
    private void select(int position) {
        for (int i = 0; i < mPlaces.size(); i++) {
            mPlaces.get(i).setSelect(i == position);
        }
        mAdapter.notifyDataSetChanged();
        Intent intent = new Intent();
        // Row 0 is the no-location entry and returns an empty string; every other row returns its
        // place title.
        intent.putExtra(EXTRA_ADDRESS, position == 0 ? "" : mPlaces.get(position).getTitle());
        setResult(RESULT_OK, intent);
        finish();
    }

    /** The phone's position: its address names the district whose places are listed. */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // On a failed fix no geocode or search runs; the list keeps only the no-location row
        // unless the user types a search.
        if (location == null || location.getErrorCode() != 0) {
            toast("定位失败，请搜索位置");
            return;
        }
        if (location.getCity() != null) {
            mCity = location.getCity();
        }
        // Reverse geocode with radius 200 around the fix, in AMap coordinates; the answer arrives
        // in onRegeocodeSearched.
        mGeocodeSearch.getFromLocationAsyn(new RegeocodeQuery(
                new LatLonPoint(location.getLatitude(), location.getLongitude()), 200, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Any code other than 1000, or a missing address, ends here without a search.
        if (rCode != 1000 || result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress address = result.getRegeocodeAddress();
        mProvince = address.getProvince() == null ? "" : address.getProvince();
        // A null city from the geocode keeps the one the fix gave.
        mCity = address.getCity() == null ? mCity : address.getCity();
        mDistrict = address.getDistrict() == null ? "" : address.getDistrict();
        // Searches the district only when the box is empty, so a search the user has already typed
        // is not replaced.
        if (TextUtils.isEmpty(mTitleBar.getInputContent().trim())) {
            search(mDistrict);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    private void search(String key) {
        // An empty key is ignored; this covers an empty box before the district is known.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Stored before sending so onPoiSearched can tell this query's answer from older ones; the
        // search is limited to mCity, which is still empty if the fix failed.
        mQuery = new PoiSearch.Query(key, "", mCity);
        mQuery.setPageSize(SEARCH_PAGE_SIZE);
        mQuery.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, mQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // The answer is dropped unless its query is the very object in mQuery: typing "ab" quickly
        // sends two searches, and the answer for "a" arriving last is ignored.
        if (rCode != 1000 || result == null || result.getQuery() != mQuery) {
            return;
        }
        mPlaces.clear();
        mPlaces.add(noLocation());
        for (PoiItem item : result.getPois()) {
            String snippet = item.getSnippet() == null ? "" : item.getSnippet();
            // Each place gets the province and city of the phone's own location, not of the place,
            // and an empty district; a null snippet becomes empty.
            mPlaces.add(new PoiItemSelect(item.getTitle(), mProvince, mCity, "", snippet, false));
        }
        // Passes the same list object the adapter was built with, now cleared and refilled.
        mAdapter.setNewData(mPlaces);
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    @Override
    protected void onDestroy() {
        // stopLocation ends any fix still pending when the screen closes.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
        super.onDestroy();
    }
}
