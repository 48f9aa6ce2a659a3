package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LocalPlaces;

/**
 * Stand-in for the AMap location SDK's AMapLocationClient (a GPS device that cannot be had): each
 * startLocation reports one good fix (error code 0) to the listener, later on the main looper,
 * unless stopLocation comes first. The fix is taken from the Java system properties
 * amap.stub.latitude and amap.stub.longitude (default 22.543, 114.057, central Shenzhen); its city
 * is that of the nearest place of the local place table.
 */
public class AMapLocationClient {

    public static final String LATITUDE_PROPERTY = "amap.stub.latitude";
    public static final String LONGITUDE_PROPERTY = "amap.stub.longitude";
    private static final double DEFAULT_LATITUDE = 22.543;
    private static final double DEFAULT_LONGITUDE = 114.057;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            // Without onceLocation the AMap client goes on reporting a fix every interval, but
            // this stub posts no further report and only leaves started true.
            if (option.isOnceLocation()) started = false;
            if (listener != null) listener.onLocationChanged(currentFix());
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        mainHandler.post(report);
    }

    public void stopLocation() {
        started = false;
        mainHandler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
    }

    private static AMapLocation currentFix() {
        double latitude = Double.parseDouble(System.getProperty(LATITUDE_PROPERTY, String.valueOf(DEFAULT_LATITUDE)));
        double longitude = Double.parseDouble(System.getProperty(LONGITUDE_PROPERTY, String.valueOf(DEFAULT_LONGITUDE)));
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setCity(LocalPlaces.nearest(latitude, longitude).city);
        return fix;
    }
}
