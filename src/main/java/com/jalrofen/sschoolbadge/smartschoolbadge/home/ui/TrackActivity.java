/*
 * Shows one device's movement track for a single day on an AMap map and can replay it with a
 * moving marker. The device id comes from the "did" intent extra. initView loads today's points
 * through the presenter, and the calendar popup opened from the title bar loads another day.
 * reponseData turns the returned TrackInfo list into latLngs, draws the line and two end markers,
 * shows the first record's time and starts a reverse geocode whose callback fills the address
 * panel. The title bar's right text replays the stored points, and the list icon opens
 * TrackListActivity with the last result and the selected date.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.utils.CalendarUtil;
import com.othershe.calendarview.weiget.CalendarView;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.TrackInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter.TrackPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;
import com.valrerel.common.activity.view.BaseTitleBar;
import com.valrerel.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TrackActivity extends BKMVPActivity<TrackPresenter> implements GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.mapView)
    MapView mapView;
    private AMap aMap;
    private GeocodeSearch geocoderSearch;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_list)
    ImageView ivList;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_trackdetail_time)
    TextView tvTrackTime;
    /**
     * The replay marker from the previous replay, kept so it can be removed before a new replay
     * starts.
     */
    private SmoothMoveMarker smoothMarker;
    /**
     * Holds the last non-empty result from reponseData. It is reset to null on every response, so
     * after an empty or null response the list screen receives no data.
     */
    ArrayList<TrackInfo> list;
    private PopupWindow popClass;
    CalendarView calendarView;
    TextView tvTitle;
    /**
     * The date the calendar opens on and marks, as {year, month, day}. The popup's choose listener
     * overwrites it, so reopening the popup starts on the last chosen day.
     */
    private int[] mDate = CalendarUtil.getCurrentDate();
    /**
     * The selected day as "yyyy-MM-dd". The query range and the list screen's title are built from
     * it.
     */
    private String mSelectTime;
    /**
     * Today's date, captured when the activity is constructed; the calendar uses it as the end of
     * the range passed to setDisableStartEndDate.
     */
    private int[] mEndDate = CalendarUtil.getCurrentDate();
    private String did;
    /**
     * The coordinates of the current track, in the order the server returned them. reponseData,
     * drawTrack and startSmoothMove all share this list, and reponseData rebuilds it on every
     * response.
     */
    private List<LatLng> latLngs;

    {
        latLngs = new ArrayList<LatLng>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        mapView.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        super.initView();
        aMap = mapView.getMap();
        geocoderSearch = new GeocodeSearch(getApplicationContext());
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Without this id, no track is requested here, and the list icon only shows the add-device
        // toast.
        did = getIntent().getStringExtra("did");
        // The time-select area of the title bar opens the calendar popup, and its text starts as
        // today's date.
        mTitleBar.setTimeSelect();
        mTitleBar.setTimeText(com.jalrofen.sschoolbadge.smartschoolbadge.utils.CalendarUtil.getCurrentTime());
        mTitleBar.setRightTextVisibility(View.INVISIBLE);
        mTitleBar.setRightTextVisibility(View.VISIBLE);
        mTitleBar.setRightText("播放");
        mTitleBar.setClickListener(new BaseTitleBar.TitleBarOnClickListener() {
            @Override
            public void onLeftIconClick(View view) {
                finish();
            }

            @Override
            public void onTimeSelectClick(View view) {
                popupWindowProj(view);
            }

            @Override
            public void onRightIconClick(View view) {
                toast("播放");

            }

            @Override
            public void onRightTextClick(View view) {
                // Replays the points currently in latLngs. It does nothing when fewer than two
                // points are loaded.
                startSmoothMove();
            }

            @Override
            public void onLeftTextClick(View view) {

            }
        });
        // The day is queried as a whole-day window, from 00:00:00 to 23:59:59 of the date string.
        String currentTime = com.jalrofen.sschoolbadge.smartschoolbadge.utils.CalendarUtil.getCurrentTime();
        String startTime = currentTime + " 00:00:00";
        String endTime = currentTime + " 23:59:59";
        mSelectTime = currentTime;
        if (!TextUtils.isEmpty(did)) {
            getPresenter().getTrack(did, endTime, startTime);
        } else {
            ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.adddevicefirst));
        }


    }

    /**
     * 自定义PopupWindow的View
     */
    protected void popupWindowProj(View v) {
        // A new popup view and calendar are built on each open, so calendarView and tvTitle always
        // refer to the most recently opened popup.
        View view = getLayoutInflater().inflate(R.layout.popup_time_select, null);
        calendarView = view.findViewById(R.id.calendar);
        tvTitle = view.findViewById(R.id.title);
        tvTitle.setText(mDate[0] + "年" + mDate[1] + "月");
        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                tvTitle.setText(date[0] + "年" + date[1] + "月");
            }
        });
        calendarView.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                String selectYear = "" + date.getSolar()[0];
                String selectMonth;
                // Month and day are zero-padded to two digits. For example, solar {Y, 3, 7} gives
                // "03" and "07", so mSelectTime becomes "Y-03-07".
                if (date.getSolar()[1] < 10) {
                    selectMonth = "0" + date.getSolar()[1];
                } else {
                    selectMonth = "" + date.getSolar()[1];
                }
                String selectDay;
                if (date.getSolar()[2] < 10) {
                    selectDay = "0" + date.getSolar()[2];
                } else {
                    selectDay = "" + date.getSolar()[2];
                }
                tvTitle.setText(selectYear + "年" + selectMonth + "月");
                mSelectTime = selectYear + "-" + selectMonth + "-" + selectDay;
                String startTime = mSelectTime + " 00:00:00";
                String endTime = mSelectTime + " 23:59:59";
                mTitleBar.setTimeText(mSelectTime);
                // Stores the choice so the next popup opens on this day.
                mDate[0]= date.getSolar()[0];
                mDate[1]= date.getSolar()[1];
                mDate[2]= date.getSolar()[2];
                // The popup is closed before the new request, and its dismiss listener restores
                // full window brightness.
                popClass.dismiss();
                if (!TextUtils.isEmpty(did))
                    getPresenter().getTrack(did, endTime, startTime);
            }
        });
        // 创建弹窗
        popClass = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 点击空白处时，隐藏掉pop窗口
        popClass.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup and the back key can
        // close it.
        popClass.setBackgroundDrawable(new BitmapDrawable());
        popClass.setFocusable(true);
        // x、y表示坐标
        popClass.showAsDropDown(v, 0, 10);

        // The calendar is configured only after the popup is shown. The visible months span 2016.1
        // to 2028.12, and setInitDate and setSingleDate come from mDate.
        calendarView.setStartEndDate("2016.1", "2028.12")
                .setDisableStartEndDate("2016.10.10", mEndDate[0] + "." + mEndDate[1] + "." + mEndDate[2])
                .setInitDate(mDate[0] + "." + mDate[1])
                .setSingleDate(mDate[0] + "." + mDate[1] + "." + mDate[2]).init();
        popClass.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // popupWindow隐藏时恢复屏幕正常透明度


                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

        // 设置popupWindow显示时屏幕的透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 80% opacity while the popup is open; onDismiss sets it back
        // to 1.0.
        lp.alpha = 0.8f;
        getWindow().setAttributes(lp);

    }

    /**
     * These two take a View so they can serve as click handlers. They act on calendarView, which
     * stays null until popupWindowProj has run once.
     */
    public void lastMonth(View view) {
        calendarView.lastMonth();
    }

    public void nextMonth(View view) {
        calendarView.nextMonth();
    }


    public void reponseData(List<TrackInfo> result) {
        // Old points and the old list are cleared first, so a null or empty response leaves no
        // stale data for replay or for the list screen.
        latLngs.clear();
        list = null;
        if (result == null) {
            if (llAddress.getVisibility() == View.VISIBLE) {
                llAddress.setVisibility(View.GONE);
            }
            aMap.clear();
            return;
        }
        if (result.size() > 0) {
            // The presenter must pass an ArrayList here, or this cast throws ClassCastException.
            list = (ArrayList<TrackInfo>) result;
            int size = result.size();
            for (int i = 0; i < size; i++) {
                TrackInfo trackInfo = result.get(i);
                if (trackInfo == null) continue;
                // Null entries are skipped. A null or non-numeric latitude or longitude string
                // makes parseDouble throw.
                double mGpsLat=Double.parseDouble(trackInfo.getLatitude());
                double mGpsLng=Double.parseDouble(trackInfo.getLongitude());
                LatLng latLng = new LatLng(mGpsLat, mGpsLng);
                latLngs.add(latLng);
            }
            ToolsLog.LogE("latLngs",latLngs.size()+"===========");
            // If every entry was null, nothing is drawn and the previous map content stays.
            if (latLngs.size() <= 0) return;
            // drawTrack clears the map, so the markers below must be added after it or they would
            // be erased.
            drawTrack(latLngs);
            // The time shown comes from the first record. Text from the first '.' onward is cut
            // off and 'T' becomes a space, so "YYYY-MM-DDThh:mm:ss.SSS" becomes "YYYY-MM-DD
            // hh:mm:ss". Without a '.', the value is shown unchanged.
            String online = result.get(0).getOnline();
            if (online.contains(".")){
                online=online.substring(0,online.indexOf(".")).replace("T"," ");
            }
            tvTrackTime.setText(online);
            // The address shown is for the first point; the result arrives later in
            // onRegeocodeSearched.
            getAddress(new LatLonPoint(latLngs.get(0).latitude,latLngs.get(0).longitude));
            // The first point gets the track_end icon, and the last point gets the track_start
            // icon.
            MarkerOptions markerOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.track_end))
                    .position(new LatLng(latLngs.get(0).latitude, latLngs.get(0).longitude))
                    .draggable(true);
            aMap.addMarker(markerOption);
            MarkerOptions markerOption2 = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.track_start))
                    .position(new LatLng(latLngs.get(latLngs.size() - 1).latitude, latLngs.get(latLngs.size() - 1).longitude))
                    .draggable(true);
            aMap.addMarker(markerOption2);
        } else {
            if (llAddress.getVisibility() == View.VISIBLE)
                llAddress.setVisibility(View.GONE);
            aMap.clear();
        }
    }

    private void drawTrack(List<LatLng> result) {
        // Clearing removes any earlier polyline and markers before the new line is drawn.
        aMap.clear();
        aMap.addPolyline(new PolylineOptions().
                addAll(result).width(23)
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.line)));
        // The camera centres on the last point at zoom level 12.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(result.get(result.size() - 1), 12));
        // The address panel is shown only once a track has been drawn. A null or empty response
        // and showMsg hide it again.
        if (llAddress.getVisibility() != View.VISIBLE) {
            llAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows an error text and blanks the map and the address panel. Unlike reponseData, it leaves
     * latLngs and list as they are.
     */
    public void showMsg(String detail) {
        toast(detail);
        aMap.clear();
        if (llAddress.getVisibility() == View.VISIBLE) {
            llAddress.setVisibility(View.GONE);

        }
    }

    public void getAddress(final LatLonPoint latLonPoint) {
        // The lookup covers a 200 m radius around the point and is asynchronous, so tvAddress
        // changes only when onRegeocodeSearched succeeds.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求

    }

    @Override
    public TrackPresenter initPresenter(Context context) {
        return new TrackPresenter(context);
    }

    /**
     * The MapView is forwarded each lifecycle callback so the map can resume, pause and release
     * its resources together with the activity.
     */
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
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Only reverse lookups are requested through getAddress, so forward geocode results have
     * nothing to handle.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @OnClick(R.id.iv_list)
    public void onViewClicked() {
        if (TextUtils.isEmpty(did)) {
            ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.adddevicefirst));
            return;
        }
        Bundle bundle = new Bundle();
        // Passes the last loaded list. It is null unless the latest result was non-empty.
        bundle.putParcelableArrayList("track", list);
        bundle.putString("date", mSelectTime);
        // TrackListActivity reads the "track" and "date" keys in its initView.
        openActivity(TrackListActivity.class, bundle);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Any non-success code, or a result without a formatted address, leaves the previous
        // address text in place.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                String city=regeocodeResult.getRegeocodeAddress().getCity();
                String area=regeocodeResult.getRegeocodeAddress().getDistrict();
                // The text begins as the formatted address, then R.string.nearby, then " | ". If
                // R.string.city occurs after position 0, everything before it and the character at
                // that position are dropped. For example, a match at index 5 keeps the text from
                // index 6 on.
                String address =regeocodeResult.getRegeocodeAddress().getFormatAddress()+getResources().getString(R.string.nearby)+" | ";
                int indexOf = address.indexOf(getResources().getString(R.string.city));
                if (indexOf>0){
                    if (indexOf+1<address.length()){
                        address=address.substring(indexOf+1,address.length());
                    }
                }
                // After that text come R.string.apartfrom, city, district, street and house
                // number, then R.string.lessthan, the street distance truncated to an int, and
                // R.string.meter.
                String addressDetail=address+
                        getResources().getString(R.string.apartfrom)+city+area+
                        regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet()+
                        regeocodeResult.getRegeocodeAddress().getStreetNumber().getNumber()+
                        getResources().getString(R.string.lessthan)+
                        (int)regeocodeResult.getRegeocodeAddress().getStreetNumber().getDistance()+
                        getResources().getString(R.string.meter);

                tvAddress.setText(addressDetail);
            }
        }
    }

    private void startSmoothMove() {
        // Any earlier replay marker is removed first, so replays never pile up on the map.
        if (smoothMarker != null) {
            smoothMarker.removeMarker();

        }
        if (latLngs == null) {
            return;
        }
        if (latLngs.size() < 2) {
            return;
        }

        // 获取轨迹坐标点
        List<LatLng> points = new ArrayList<LatLng>();
        // The points are copied in reverse order, so the replay runs from the last received point
        // (track_start icon) to the first (track_end icon).
        for (int i = latLngs.size() - 1; i >= 0; i--) {
            points.add(latLngs.get(i));
        }

        // The bounds cover every point of the track and have 50 px padding.
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        for (LatLng point : points) {
            boundsBuilder.include(point);
        }
        LatLngBounds bounds = boundsBuilder.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        smoothMarker = new SmoothMoveMarker(aMap);
        // 设置滑动的图标
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.equ01));
        // The index of the point closest to the copy's first point is found. That entry is
        // replaced by the first point, and the replay runs from that index to the end.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, points.get(0));
        points.set(pair.first, points.get(0));
        List<LatLng> subList = points.subList(pair.first, points.size() );
        // 设置滑动的轨迹坐标点
        smoothMarker.setPoints(subList);
        // 设置滑动的总时间
        int diatance=points.size()>10?10:points.size();
        smoothMarker.setTotalDuration(diatance);

        smoothMarker.startSmoothMove();

    }
}
