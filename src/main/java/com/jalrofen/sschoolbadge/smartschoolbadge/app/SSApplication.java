package com.jalrofen.sschoolbadge.smartschoolbadge.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.valrerel.common.cache.SharePerferenceHelper;
import com.valrerel.common.mvp.ModelImpl;
import com.valrerel.common.utils.ActivityUtils;

import org.litepal.LitePal;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: sets up the HTTP base URL, the preferences, the local database and push once
 * at start, and holds what screens share (the panorama manager, the photo the camera screen hands
 * over).
 */
public class SSApplication extends Application {
    private static final String TAG = "SSApplication";
    /** The setting that points the app at the badge server. */
    private static final String SERVER_URL_PROPERTY = "badge.server.url";
    private static final String DEFAULT_SERVER_URL = "http://127.0.0.1:18080";
    private static final String PREFERENCES_NAME = "smartschoolbadge";

    /**
     * Set in onCreate, before any screen starts.
     */
    private static SSApplication sInstance;
    private static SharedPreferences sPreferences;

    /** Created by the panorama screen on its first start and kept for later ones. */
    public BMapManager mBMapManager;

    /**
     * This app's own nested BuildConfig, not the one the build generates.
     */
    private final BuildConfig mBuildConfig = new BuildConfig();
    private Bitmap mBitmap;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // The preferences are opened before SharedPreferencesManager is handed them.
        sPreferences = getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferencesManager.init(sPreferences);
        SharePerferenceHelper.init(this);
        ActivityUtils.init(this);
        // Set before any screen starts, so every model request uses this base.
        ModelImpl.setBaseUrl(mBuildConfig.getHttpBaseUrl());
        LitePal.initialize(this);
        JPushInterface.init(this);
    }

    public static SSApplication getInstance() {
        return sInstance;
    }

    public static SharedPreferences getPreferences() {
        return sPreferences;
    }

    public BuildConfig getBuildConfig() {
        return mBuildConfig;
    }

    /** The photo last taken by the camera screen, or null. */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * Kept until replaced; passing null drops the held photo.
     */
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * The server addresses, read from the system property badge.server.url (default the local
     * machine), without a trailing slash.
     */
    public static class BuildConfig {
        public String getHttpBaseUrl() {
            String url = System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL);
            return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        }

        /** User files (avatars, pictures) are served by the same server. */
        public String getHttpUserBaseUrl() {
            return getHttpBaseUrl();
        }
    }

    /** Reports the panorama key check. */
    public static class MyGeneralListener implements MKGeneralListener {
        @Override
        public void onGetPermissionState(int iError) {
            // A state of 0 is not logged.
            if (iError != 0) {
                Log.e(TAG, "全景授权失败: " + iError);
            }
        }
    }
}
