/*
 * Asks the user whether to update the app, downloads the new APK, shows download progress in a
 * modal bar, and then opens the system installer on the downloaded file. Accepting the prompt
 * first opens the progress dialog. It then builds a one-off UpdateService whose OkHttp client
 * wraps every network response body in a FileResponseBody, and enqueues the file request with a
 * FileCallback. The callback feeds percentages into the shared static mProgressDialog, and both
 * success and failure dismiss it; on success it also starts installApk. Progress updates therefore
 * depend on showDialog having run first.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.jalrofen.sschoolbadge.smartschoolbadge.app.SSApplication;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request.UpdateService;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.MyFileProvider;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;
import com.jalrofen.sschoolbadge.smartschoolbadge.update.FileCallback;
import com.jalrofen.sschoolbadge.smartschoolbadge.update.FileResponseBody;
import com.jalrofen.sschoolbadge.smartschoolbadge.update.UpdateConfig;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * description：版本更新工具类
 */

public class VersionUpdateUtil {
    /**
     * Holds the latest update prompt; each showUpdateDialog call replaces it.
     */
    private static Dialog altDialog;
    /**
     * Shared by showDialog, updateNotification and cancelNotification; it is only created once the
     * user accepts the update.
     */
    private static ProgressDialog mProgressDialog;

    /**
     * 需要更新，提示用户是否更新
     */
    public static void showUpdateDialog(final Context context, String newVersionName, String newVersionSize, final String downloadurl, String upatedesc) {
        // The message joins the size, download URL and description, separated by tab-newline
        // pairs.
        altDialog = new AlertDialog.Builder(context)
                .setTitle("更新提示")
                .setMessage("是否要更新版本" + newVersionSize + "\t\n" + downloadurl + "\t\n" + upatedesc)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Shown before the request is enqueued so that onLoading never meets a
                        // null mProgressDialog.
                        showDialog(context);
                        final String url = downloadurl;
                        ToolsLog.LogE("APP下载地址", url);

                        // A trailing slash is appended because Retrofit rejects base URLs that do
                        // not end in "/".
                        UpdateService updateService = new Retrofit.Builder()
                                .baseUrl(SSApplication.getInstance().getBuildConfig().getHttpBaseUrl()+"/")
                                .addConverterFactory(ScalarsConverterFactory.create())
                                .addConverterFactory(GsonConverterFactory.create())
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                .client(initOkHttpClient())
                                .build()
                                .create(UpdateService.class);

                        JSONObject json = new JSONObject();
                        try {
                            json.put("name", url);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

                        RequestBody body = RequestBody.create(JSON, json.toString());


                        Call<ResponseBody> fileLoadCallback = updateService
                                .loadFile(url);
                        // The download is handled with LOCAL_UPDATE_PATH and the fixed name
                        // "smartschoolbadge.apk", and onSuccess receives the resulting File.
                        fileLoadCallback.enqueue(new FileCallback(UpdateConfig.LOCAL_UPDATE_PATH, "smartschoolbadge.apk") {

                            @Override
                            public void onSuccess(File response) {
                                Log.e("zs==onSuccess", "请求成功");
                                // The progress dialog is dismissed before installation begins.
                                cancelNotification();
                                installApk(context, response);
                            }

                            @Override
                            public void onLoading(long progress, long total) {
                                Log.e("zs", progress + "----" + total);
                                // A total of zero, meaning an unknown length, is skipped to avoid
                                // dividing by zero. Multiplying before dividing keeps integer
                                // precision: progress 512 of total 2048 gives 51200 / 2048 = 25,
                                // whereas 512 / 2048 first would give 0.
                                if (total != 0) {
                                    updateNotification(progress * 100 / total);
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                // No response: onResponse, which unregisters, never ran.
                                if (EventBus.getDefault().isRegistered(this)) {
                                    EventBus.getDefault().unregister(this);
                                }
                                Log.e("zs", "请求失败");
                                cancelNotification();
                            }
                        });

                    }
                })
                .setNegativeButton("以后更新", new DialogInterface.OnClickListener() {
                    // Does nothing extra, because AlertDialog buttons already dismiss the dialog.
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).create();
        altDialog.show();

    }

    /**
     * 将下载的文件安装到本地
     *
     * @param file
     */
    private static void installApk(Context context, File file) {

        Intent i = new Intent();
        // NEW_TASK lets the installer start even when the context passed in is not an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = MyFileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // The APK MIME type routes this view intent to the package installer.
        i.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(i);
        System.exit(0);
    }


    /**
     * 初始化okHttpClient
     *
     * @return
     */
    private static OkHttpClient initOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(100000L, TimeUnit.SECONDS);
        // A network interceptor sees every network response. Each one is rebuilt with its body
        // replaced by a FileResponseBody made from the original response, so the download callback
        // reads that wrapper and not the raw body.
        builder.networkInterceptors().add(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                okhttp3.Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new FileResponseBody(originalResponse))
                        .build();
            }
        });
        OkHttpClient okHttpClient = builder.build();
        return okHttpClient;
    }

    /**
     * 更新通知显示下载进度
     */
    private static void updateNotification(long progress) {

        // Expects a 0–100 percent from onLoading; the int cast fits whenever progress does not
        // exceed total.
        mProgressDialog.setProgress((int) progress);
    }

    private static void showDialog(Context context) {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setTitle("正在下载");
        mProgressDialog.setMessage("请稍候...");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.show();

    }

    private static void cancelNotification() {
        // The guards make this a no-op when the dialog was never created or is already dismissed.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();

    }
}
