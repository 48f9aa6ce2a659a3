/*
 * Checks through the package manager whether the Baidu, Amap or Tencent map app is present, and
 * opens Baidu or Amap route screens by deep-link URI. Each navi method adds an origin only when
 * both start coordinates are nonzero and always adds the destination. Names are encoded with
 * Uri.encode. start then sends the string as a VIEW intent limited to that app's package.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.jalrofen.sschoolbadge.smartschoolbadge.app.SSApplication;

/**
 * Navigation through the map apps on the phone (Baidu, Amap, Tencent). Coordinates are GCJ-02;
 * a start of (0, 0) means the phone's own position.
 */
public class MapUtil {
    /**
     * These package names serve both the install checks and setPackage in start.
     */
    private static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    private static final String PN_GAODE_MAP = "com.autonavi.minimap";
    private static final String PN_TENCENT_MAP = "com.tencent.map";

    public static boolean isBaiduMapInstalled() {
        return isInstalled(PN_BAIDU_MAP);
    }

    public static boolean isGdMapInstalled() {
        return isInstalled(PN_GAODE_MAP);
    }

    public static boolean isTencentMapInstalled() {
        return isInstalled(PN_TENCENT_MAP);
    }

    private static boolean isInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which the
            // catch turns into false.
            SSApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens Baidu Map's driving route from the start (or here) to the destination. */
    public static void openBaiDuNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("baidumap://map/direction?mode=driving&coord_type=gcj02&src=")
                .append(Uri.encode(context.getPackageName()));
        // Both start coordinates must be nonzero. Example: slat 0 with slon 113.2 drops the
        // origin, and the app then routes from the phone's own position.
        if (slat != 0 && slon != 0) {
            uri.append("&origin=latlng:").append(slat).append(',').append(slon)
                    .append("|name:").append(Uri.encode(nameOr(sname, "起点")));
        }
        uri.append("&destination=latlng:").append(dlat).append(',').append(dlon)
                .append("|name:").append(Uri.encode(nameOr(dname, "终点")));
        start(context, uri.toString(), PN_BAIDU_MAP);
    }

    /** Opens Amap's route planning from the start (or here) to the destination. */
    public static void openGaoDeNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=")
                .append(Uri.encode(context.getPackageName()));
        if (slat != 0 && slon != 0) {
            uri.append("&slat=").append(slat).append("&slon=").append(slon)
                    .append("&sname=").append(Uri.encode(nameOr(sname, "起点")));
        }
        uri.append("&dlat=").append(dlat).append("&dlon=").append(dlon)
                .append("&dname=").append(Uri.encode(nameOr(dname, "终点")))
                .append("&dev=0&t=0");
        start(context, uri.toString(), PN_GAODE_MAP);
    }

    private static String nameOr(String name, String fallback) {
        return TextUtils.isEmpty(name) ? fallback : name;
    }

    private static void start(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // With the package set, only that app may handle the intent, so callers should first check
        // the matching isXInstalled; otherwise startActivity throws ActivityNotFoundException.
        intent.setPackage(packageName);
        context.startActivity(intent);
    }
}
