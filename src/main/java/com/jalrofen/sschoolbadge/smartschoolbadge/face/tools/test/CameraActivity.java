package com.jalrofen.sschoolbadge.smartschoolbadge.face.tools.test;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.SSApplication;
import com.valrerel.common.mvp.PresenterImpl;

/**
 * 拍摄人脸照片（人脸识别页 FaceRecognitionActivity 以请求码 200 打开）：用系统相机拍照，照片经
 * SSApplication.setBitmap 交给调用方并返回 RESULT_OK；取消或没有相机时清空照片并返回
 * RESULT_CANCELED。
 */
public class CameraActivity extends BKMVPActivity<PresenterImpl> {

    private static final int REQUEST_CAPTURE = 1;

    /**
     * This is true from the camera launch until its result arrives. It is kept across recreation
     * so a restored screen does not open a second camera.
     */
    private boolean mCapturing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        mCapturing = savedInstanceState != null && savedInstanceState.getBoolean("capturing");
    }

    @Override
    public PresenterImpl initPresenter(Context context) {
        // There is no presenter; this screen only passes on the camera result.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("拍照");
    }

    @Override
    protected void initData() {
        super.initData();
        // After recreation the earlier camera result is still on its way to onActivityResult.
        if (mCapturing) {
            return;
        }
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
            // This is set only once the launch succeeds. A missing camera goes to the catch and
            // finishes the screen.
            mCapturing = true;
        } catch (ActivityNotFoundException e) {
            toast("未找到相机");
            cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("capturing", mCapturing);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        mCapturing = false;
        // Without an output file the camera returns the photo as the "data" extra.
        Bitmap photo = null;
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            photo = (Bitmap) data.getExtras().get("data");
        }
        // A cancelled camera, missing extras or a non-Bitmap "data" extra all end here as a
        // cancel.
        if (photo == null) {
            cancel();
            return;
        }
        // The photo reaches the caller through the application object. The result intent carries
        // no data.
        SSApplication.getInstance().setBitmap(photo);
        setResult(RESULT_OK);
        finish();
    }

    /** The caller must not take an older photo for this one. */
    private void cancel() {
        SSApplication.getInstance().setBitmap(null);
        setResult(RESULT_CANCELED);
        finish();
    }
}
