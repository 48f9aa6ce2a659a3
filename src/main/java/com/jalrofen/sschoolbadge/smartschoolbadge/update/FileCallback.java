/*
 * Registers itself on the default EventBus when built, so the LoadEvents that FileResponseBody
 * posts while the body is read reach onLoadEvent on the main thread and are forwarded to
 * onLoading. When Retrofit delivers the response, it unregisters, writes the body to
 * destDir/fileName with saveFile and hands the file to onSuccess, or passes the error to
 * onFailure.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves a downloaded body to destDir/fileName and reports onLoading(progress, total) while the
 * download runs (from FileResponseBody), then onSuccess with the file; a failed request or save
 * reaches onFailure.
 */
public abstract class FileCallback implements Callback<ResponseBody> {
    private final String mDestDir;
    private final String mFileName;

    public FileCallback(String destDir, String fileName) {
        mDestDir = destDir;
        mFileName = fileName;
        EventBus.getDefault().register(this);
    }

    public abstract void onSuccess(File file);

    public abstract void onLoading(long progress, long total);

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Unregistering comes first, on the failure path too, so no LoadEvent reaches onLoading
        // after the response has been handed over and the EventBus drops its reference to this
        // callback.
        EventBus.getDefault().unregister(this);
        // A non-2xx code or a missing body becomes an IOException such as "HTTP 404", passed to
        // the same onFailure that Retrofit calls for transport errors.
        if (!response.isSuccessful() || response.body() == null) {
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        try {
            onSuccess(saveFile(response.body()));
        } catch (IOException e) {
            onFailure(call, e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadEvent(FileResponseBody.LoadEvent event) {
        onLoading(event.progress, event.total);
    }

    private File saveFile(ResponseBody body) throws IOException {
        File dir = new File(mDestDir);
        // mkdirs is only tried when the folder is missing; if it returns false the folder could
        // not be made, and nothing is written.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, mFileName);
        InputStream in = body.byteStream();
        // FileOutputStream replaces any earlier file of the same name.
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        return file;
    }
}
