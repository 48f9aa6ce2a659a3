/*
 * Moves forward only while the screen keeps forwarding onRequestPermissionsResult and
 * onActivityResult. request checks the permissions and either starts the camera or gallery at once
 * or keeps the step in mPending until the grant arrives. The camera writes to mPhotoFile and the
 * gallery returns a URI; either source is then cropped into mCropFile. Each outcome goes through
 * succeeded or failed, which do nothing when no listener is set.
 */
package com.valrerel.common.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets a picture for the screen that owns it: from the camera or the gallery, then cropped into
 * the file given at creation. The screen forwards its permission and activity results here; the
 * listener hears of the cropped file or of the failure. Where no crop screen is installed, the
 * picture is copied into the file as it is.
 */
public class ImgSetHelper {
    /**
     * The request codes are distinct and nonzero, so onActivityResult can tell its own results
     * from the screen's, and mPending can use 0 to mean nothing is waiting.
     */
    private static final int REQUEST_TAKE = 6301;
    private static final int REQUEST_SELECT = 6302;
    private static final int REQUEST_CROP = 6303;
    private static final int REQUEST_PERMISSION = 6304;
    private static final String CROP_ACTION = "com.android.camera.action.CROP";

    private final Activity mActivity;
    private final File mCropFile;
    private final File mPhotoFile;
    private SetListener mListener;
    private int mPending;

    public ImgSetHelper(Activity activity, String cropPath) {
        mActivity = activity;
        mCropFile = new File(cropPath);
        // The camera's full photo goes to a sibling file, kept apart from the crop output: for
        // cropPath /x/avatar.jpg it is /x/photo_avatar.jpg.
        mPhotoFile = new File(mCropFile.getParentFile(), "photo_" + mCropFile.getName());
    }

    public void setListener(SetListener listener) {
        mListener = listener;
    }

    public void takePhotoAndCrop() {
        request(REQUEST_TAKE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void selectPhotoAndCrop() {
        request(REQUEST_SELECT, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void request(int what, String... permissions) {
        for (String permission : permissions) {
            // One missing permission is enough to ask for the whole set again; mPending remembers
            // which step to resume.
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                mPending = what;
                ActivityCompat.requestPermissions(mActivity, permissions, REQUEST_PERMISSION);
                return;
            }
        }
        start(what);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A result for another request, or one arriving when nothing is pending, is ignored.
        // mPending is cleared before starting, so a repeated result cannot start the step twice.
        if (requestCode != REQUEST_PERMISSION || mPending == 0) {
            return;
        }
        int what = mPending;
        mPending = 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                failed();
                return;
            }
        }
        start(what);
    }

    private void start(int what) {
        Intent intent;
        if (what == REQUEST_TAKE) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera save the full-size photo to mPhotoFile instead of
            // returning a thumbnail, which is why the later step reads that file rather than the
            // result Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(mPhotoFile));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
        }
        mActivity.startActivityForResult(intent, what);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_TAKE && requestCode != REQUEST_SELECT && requestCode != REQUEST_CROP) {
            return;
        }
        // Any result other than RESULT_OK at any of the three steps, a cancel included, counts as
        // a failure.
        if (resultCode != Activity.RESULT_OK) {
            failed();
            return;
        }
        if (requestCode == REQUEST_CROP) {
            succeeded();
        } else if (requestCode == REQUEST_TAKE) {
            // The photo is read back through the same FileProvider URI the camera wrote it to.
            crop(uriOf(mPhotoFile));
        } else if (data != null && data.getData() != null) {
            crop(data.getData());
        } else {
            failed();
        }
    }

    private void crop(Uri source) {
        Intent intent = new Intent(CROP_ACTION);
        intent.setDataAndType(source, "image/*");
        // Asks for a square 300x300 crop written to mCropFile; return-data false keeps the bitmap
        // out of the result Intent.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(mCropFile));
        // The grant flags let the crop screen read the source URI and write to the FileProvider
        // URI of mCropFile.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            mActivity.startActivityForResult(intent, REQUEST_CROP);
            return;
        }
        // With no crop screen installed, the picture is copied into mCropFile uncropped; a failing
        // open, read or write lands in the catch and reports failure.
        try (InputStream in = mActivity.getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(mCropFile)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            failed();
            return;
        }
        succeeded();
    }

    private Uri uriOf(File file) {
        // The authority is the package name plus ".provider"; getUriForFile throws
        // IllegalArgumentException for a file outside the paths that provider shares.
        return FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", file);
    }

    private void succeeded() {
        if (mListener != null) {
            mListener.onCropSuccess(mCropFile);
        }
    }

    private void failed() {
        if (mListener != null) {
            mListener.onCropFaild();
        }
    }

    public interface SetListener {
        void onCropSuccess(File file);

        void onCropFaild();
    }
}
