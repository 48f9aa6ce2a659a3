/*
 * Shows a street-level panorama for a position read from stored preferences. onCreate makes sure
 * the application holds one shared BMapManager, inflates the layout and binds mPanoView; initView
 * then picks latitude and longitude, converts them from GCJ-02 and loads the panorama. Each
 * coordinate is resolved on its own: a saved "mLat"/"mLong" value wins, then the "iphon"
 * preference, then an intent extra, then the built-in default. onDestroy releases the panorama
 * view before the base class tears down.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.pano;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.baidu.lbsapi.tools.CoordinateConverter;
import com.baidu.lbsapi.tools.Point;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.SSApplication;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.valrerel.common.mvp.PresenterImpl;

public class PanoActivity extends BKMVPActivity {
    private static final String LTAG = "PanoActivity";

    @BindView(R.id.panorama)
    PanoramaView mPanoView;
    /**
     * Starting coordinates; initView overwrites both, and the same literals serve as the
     * intent-extra fallbacks.
     */
    private double mLatitude = 39.9065759877;
    private double mLongitude = 116.3984298706;
    private Point resultPointLL = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The panorama view needs the engine manager before the layout inflates it.
        initBMapManager();
        setContentView(R.layout.activity_pano);
        ButterKnife.bind(this);
    }

    /**
     * Creates the manager at most once per process by storing it on the application object, so
     * later activities reuse it instead of initialising again.
     */
    private void initBMapManager() {
        SSApplication bkApp = (SSApplication) this.getApplication();
        if (bkApp.mBMapManager == null) {
            bkApp.mBMapManager = new BMapManager(bkApp);
            bkApp.mBMapManager.init(new SSApplication.MyGeneralListener());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("街景");

        mPanoView.setShowTopoLink(true);
        // An empty string marks a missing value, because "" is the default passed for each of
        // these four keys.
        String mLati = ToolsSharedPrefer.getStringSharedPreferences("mLat", "");
        String mLong = ToolsSharedPrefer.getStringSharedPreferences("mLong", "");

        String iphonLatitude = ToolsSharedPrefer.getStringSharedPreferences("iphonLatitude", "");
        String iphonLongitude = ToolsSharedPrefer.getStringSharedPreferences("iphonLongitude", "");

        // Example: "mLat" empty and "iphonLatitude" "30.5" gives 30.5. A non-numeric saved value
        // makes parseDouble throw NumberFormatException.
        if (TextUtils.isEmpty(mLati)) {
            if (TextUtils.isEmpty(iphonLatitude)) {
                mLatitude = getIntent().getDoubleExtra("latitude", 39.9065759877);
                // Shown only when both preferences are empty; since latitude and longitude are
                // checked separately, this toast can appear twice.
                toast("未获取位置信息，使用默认位置");
            } else {
                mLatitude = Double.parseDouble(iphonLatitude);
            }
        } else {
            mLatitude = Double.parseDouble(mLati);
        }

        if (TextUtils.isEmpty(mLong)) {
            if (TextUtils.isEmpty(iphonLongitude)) {
                mLongitude = getIntent().getDoubleExtra("longitude", 116.3984298706);
                toast("未获取位置信息，使用默认位置");
            } else {
                mLongitude = Double.parseDouble(iphonLongitude);
            }
        } else {
            mLongitude = Double.parseDouble(mLong);
        }
        Log.e("经纬度==", mLatitude + "======" + mLongitude);

        mPanoView.setPanoramaViewListener(new PanoramaViewListener() {

            @Override
            public void onDescriptionLoadEnd(String arg0) {

            }

            @Override
            public void onLoadPanoramaBegin() {

            }

            @Override
            public void onLoadPanoramaEnd(String arg0) {

            }

            @Override
            public void onLoadPanoramaError(String arg0) {

            }

            @Override
            public void onMessage(String arg0, int arg1) {

            }

            @Override
            public void onMoveStart() {

            }

            @Override
            public void onMoveEnd() {

            }

            @Override
            public void onCustomMarkerClick(String arg0) {

            }
        });

        // Point takes x as longitude and y as latitude; the string round trip yields the same
        // double values.
        Point sourcePoint = new Point(Double.valueOf(mLongitude + ""), Double.valueOf(mLatitude + ""));
        // Converts the GCJ-02 point into the coordinate system the panorama API takes; only a
        // non-null result is loaded.
        resultPointLL = CoordinateConverter.converter(CoordinateConverter.COOR_TYPE.COOR_TYPE_GCJ02, sourcePoint);

        if (resultPointLL != null) {
            mPanoView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionMiddle);
            // resultPointLL.x is longitude and .y latitude, matching the order the point was built
            // in.
            mPanoView.setPanorama(resultPointLL.x, resultPointLL.y, 2);
        } else {
            toast("resultPointLL == null");
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the panorama view first, then lets the base class finish its own teardown.
        mPanoView.destroy();
        super.onDestroy();
    }

    @Override
    public PresenterImpl initPresenter(Context context) {
        return null;
    }
}
