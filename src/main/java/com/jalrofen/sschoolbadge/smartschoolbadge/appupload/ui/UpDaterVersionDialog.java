/*
 * The dialog is only built through show, which ignores a null context or bean. The 立即更新 click runs
 * startDownload, which picks a folder and file name, locks the dialog and starts an asynchronous
 * OkHttp call. That call's callback runs on an OkHttp thread and posts every view change back
 * through mMainHandler. Success shows 100%, closes the dialog and calls install; any failure goes
 * through onDownloadFailed, which restores the dialog so the user can retry or close it.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.appupload.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.appupload.ui.bean.DownLoadBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * "New version" dialog: shows the offered version and its text; 立即更新 downloads the APK into the
 * Downloads folder with a progress bar and then opens the system installer on it, 以后再说 closes
 * the dialog. While downloading the dialog cannot be closed.
 */
public class UpDaterVersionDialog extends Dialog {
    private final DownLoadBean mBean;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final TextView mLaterTv;
    private final TextView mUpdateTv;
    private final ProgressBar mProgressBar;
    private final TextView mProgressTv;

    private UpDaterVersionDialog(Context context, DownLoadBean bean) {
        super(context, R.style.dialog);
        mBean = bean;
        setContentView(R.layout.dialog_up_dater_version);
        setCanceledOnTouchOutside(false);
        TextView titleTv = (TextView) findViewById(R.id.tv_update_title);
        TextView contentTv = (TextView) findViewById(R.id.tv_update_content);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_update);
        mProgressTv = (TextView) findViewById(R.id.tv_update_progress);
        mLaterTv = (TextView) findViewById(R.id.tv_update_later);
        mUpdateTv = (TextView) findViewById(R.id.tv_update_now);

        // The title follows a V, e.g. title 2.1.0 gives 发现新版本 V2.1.0; an empty or null title
        // leaves just 发现新版本.
        titleTv.setText(TextUtils.isEmpty(bean.title) ? "发现新版本" : "发现新版本 V" + bean.title);
        contentTv.setText(bean.content);
        mLaterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mUpdateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload();
            }
        });
    }

    /**
     * Shows the update dialog for the offered version.
     */
    public static void show(Context context, DownLoadBean bean) {
        if (context == null || bean == null) {
            return;
        }
        new UpDaterVersionDialog(context, bean).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            window.setGravity(Gravity.CENTER);
            // The window is 80% of the screen width, e.g. 864 px on a 1080 px wide screen, and as
            // tall as its content.
            window.setLayout((int) (dm.widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void startDownload() {
        // HttpUrl.parse gives null for anything that is not a valid http or https URL, so a bad or
        // missing address ends here with a toast and the dialog stays usable.
        HttpUrl url = mBean.url == null ? null : HttpUrl.parse(mBean.url);
        if (url == null) {
            Toast.makeText(getContext(), "下载地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        // The APK goes to the public Downloads folder; if that cannot be created, to the app's own
        // external Downloads folder, and if that is null because external storage is unavailable,
        // to internal app storage.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!dir.exists() && !dir.mkdirs()) {
            dir = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        }
        if (dir == null) {
            dir = getContext().getFilesDir();
        }
        List<String> segments = url.pathSegments();
        String name = segments.isEmpty() || TextUtils.isEmpty(segments.get(segments.size() - 1))
                ? "smartschoolbadge.apk" : segments.get(segments.size() - 1);
        final File apk = new File(dir, name);

        // From here until success or failure, neither back, a touch outside nor either button can
        // close the dialog or start a second download.
        setCancelable(false);
        mLaterTv.setEnabled(false);
        mUpdateTv.setEnabled(false);
        mUpdateTv.setText("正在下载");
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressTv.setVisibility(View.VISIBLE);
        showProgress(0);

        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        onDownloadFailed();
                        return;
                    }
                    // contentLength is -1 when the server sends no length; then no progress is
                    // posted while copying and the bar stays at 0 until the final 100.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0) {
                                // Multiplying before dividing keeps whole percents in long
                                // arithmetic, e.g. 3,000,000 of 12,000,000 bytes gives 25; one
                                // update is posted per buffer read of up to 8 KB.
                                final int percent = (int) (done * 100 / total);
                                mMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showProgress(percent);
                                    }
                                });
                            }
                        }
                    }
                } catch (IOException e) {
                    onDownloadFailed();
                    return;
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showProgress(100);
                        dismiss();
                        install(apk);
                    }
                });
            }
        });
    }

    private void showProgress(int percent) {
        mProgressBar.setProgress(percent);
        mProgressTv.setText(percent + "%");
    }

    /**
     * Called from the OkHttp thread, so the toast and the resets are posted to the main thread;
     * they undo each change startDownload made to the views.
     */
    private void onDownloadFailed() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                setCancelable(true);
                mLaterTv.setEnabled(true);
                mUpdateTv.setEnabled(true);
                mUpdateTv.setText("立即更新");
                mProgressBar.setVisibility(View.GONE);
                mProgressTv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens the system installer on the APK, through the app's file provider on Android 7 and up.
     */
    private void install(File apk) {
        Context context = getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK lets the installer start even when the dialog's context is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
