/*
 * A bound screen calls DownloadBinder.startDownload, which starts one worker thread. That thread
 * fetches the URL with OkHttp, streams the body to a file under UpdateConfig.LOCAL_UPDATE_PATH
 * and, on success, posts install to the main thread. Toasts and the installer go through the
 * main-looper handler because the download itself runs off that thread. mDownloadThread is the
 * only state kept between calls.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.appLoadup;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.jalrofen.sschoolbadge.smartschoolbadge.tools.MyFileProvider;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;
import com.jalrofen.sschoolbadge.smartschoolbadge.update.UpdateConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a new version of the app in the background, into the download folder under the
 * name the URL ends with, and then opens the installer for it. Bound screens start a download
 * through {@link DownloadBinder}.
 */
public class UpDownloadService extends Service {
    private static final String TAG = "UpDownloadService";

    private final DownloadBinder mBinder = new DownloadBinder();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Thread mDownloadThread;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /** What a bound screen may ask of the service. */
    public class DownloadBinder extends Binder {
        /** Starts downloading the package at url, unless a download is already running. */
        public void startDownload(final String url) {
            // A thread that has finished or was never started lets a new download begin; a live
            // one makes this call do nothing, with no toast.
            if (mDownloadThread != null && mDownloadThread.isAlive()) {
                return;
            }
            toast("开始下载新版本");
            mDownloadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    download(url);
                }
            }, TAG);
            mDownloadThread.start();
        }
    }

    private void download(String url) {
        // The file is named after the URL's last path segment, e.g. .../files/badge-2.apk gives
        // badge-2.apk; a URL ending in a slash or with no path gets the fixed name instead.
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = "smartschoolbadge.apk";
        }
        File dir = new File(UpdateConfig.LOCAL_UPDATE_PATH);
        final File file = new File(dir, name);
        try {
            // execute blocks, which is why this runs on the worker thread; a non-2xx code, a
            // missing body or a folder that cannot be made throws into the catch below, which
            // toasts and skips install.
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            try {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                response.close();
            }
        } catch (Exception e) {
            ToolsLog.LogE(TAG, "download failed: " + e);
            toast("下载失败");
            return;
        }
        // Only reached after the whole body was written without an exception.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                install(file);
            }
        });
    }

    /** Hands the downloaded package to the system installer. */
    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A service has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = MyFileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
        // Asks the service to stop; a bound service is only destroyed once no screen is still
        // bound to it.
        stopSelf();
    }

    private void toast(final String msg) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
