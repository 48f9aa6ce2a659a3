/*
 * Shows the current student's portrait fetched from the server and lets the user replace it by
 * taking a photo or by picking and cropping one from the album, then uploads it through
 * FacePresenter with app type 10. The student id for both the fetch and the upload comes from the
 * current device in DeviceHelper. mPortraitFile holds the chosen image: the crop listener or the
 * camera result sets it, and the complete button uploads it, or reopens the photo menu while it is
 * still null. Each time the activity starts, a handler schedules a refetch three seconds later,
 * which only proceeds once a non-empty portrait response has arrived.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.face;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.SSApplication;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.face.presenter.FacePresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.face.tools.test.CameraActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog.BaseDialog;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog.PhotoMenuDialog;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.ImageUtils;
import com.valrerel.common.helper.ImgSetHelper;
import com.valrerel.common.utils.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public class FaceRecognitionActivity extends BKMVPActivity<FacePresenter> {
    @BindView(R.id.v_head_bg)
    View vHeadBg;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    private PhotoMenuDialog photoMenuDialog;
    private MdlGetDevice mdlGetDevice;
    private File mPortraitFile;
    private ImgSetHelper setHelper;
    /**
     * Becomes true after the first non-empty portrait response; until then the delayed refetch in
     * mHandler returns without requesting anything.
     */
    private boolean isView = false;
    /**
     * Created without a Looper argument, so it is bound to the thread that builds the activity.
     * onStart queues message 0 with a 3000 ms delay, and onStop and onDestroy remove it, so the
     * refetch fires only if the activity stays started for three seconds.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (!isView) {
                    return;
                }
                // The device is read again rather than reusing the field, so the refetch uses
                // whatever device is current at that moment.
                mdlGetDevice = DeviceHelper.instance().getCurrentDev();
                if (mdlGetDevice == null) {
                    return;
                }
                getPresenter().getSelectAppComcing(mdlGetDevice.getStudentId() + "",10+"");
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_recognition);
        ButterKnife.bind(this);
    }

    @Override
    public FacePresenter initPresenter(Context mContext) {
        return new FacePresenter(mContext);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("人脸识别");
        initPhotoMenuDialog();
        // Without a current device no portrait is requested and the head view keeps its layout
        // image.
        mdlGetDevice = DeviceHelper.instance().getCurrentDev();
        if (mdlGetDevice == null) {
            return;
        }
        // Both arguments go as strings, e.g. student id 42 becomes "42" and the app type becomes
        // "10".
        getPresenter().getSelectAppComcing(mdlGetDevice.getStudentId() + "",10 +"");
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @OnClick({R.id.civ_head, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_head:
                showMenuDialog(photoMenuDialog);
                break;
            case R.id.tv_complete:
                mdlGetDevice = DeviceHelper.instance().getCurrentDev();
                if (mdlGetDevice == null) {
                    return;
                }
                // The upload sends the app type as the number 10, while the fetch sends the string
                // "10".
                if (mPortraitFile != null) {
                    getPresenter().uploadImage(mPortraitFile, 10, mdlGetDevice.getStudentId());
                } else {
                    showMenuDialog(photoMenuDialog);
                }
                break;
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 50 in memory, then copies those bytes in 100 KB
     * chunks into a new file at the root of external storage. Any exception is only printed, and
     * the File is returned anyway, so the caller may get an empty or missing file.
     */
    public File getFile(Bitmap photo){

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 50, baos);

        // The name is "temp.jpg" followed by the timestamp digits and ".jpg", so the file name has
        // one-second resolution.
        String dd = DateFormat.format("yyyyMMddhhmmss", new Date()).toString()+".jpg";

        File file = new File(Environment.getExternalStorageDirectory()+"/temp.jpg"+dd);
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            byte[] bt = new byte[1024*100];

            int len = 0;
            while((len = is.read(bt)) != -1)
                fos.write(bt,0,len);

            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 显示菜单里面的dialog
     *
     * @param menu
     */
    public void showMenuDialog(BaseDialog menu) {
        // Any visible photo menu is dismissed first, so showing the menu again does not stack a
        // second copy on screen.
        dismissAllDialog();
        menu.show();
    }

    private void dismissAllDialog() {
        if (photoMenuDialog != null && photoMenuDialog.isShowing()) {
            photoMenuDialog.dismiss();
        }
    }

    private void initPhotoMenuDialog() {
        // Crop output goes to face_img.jpg in the app file directory. setHelper is created here,
        // so the permission and activity-result callbacks below rely on initView having run first.
        setHelper = new ImgSetHelper(this, FileUtils.getAppFileDir(this).getPath() + "/face_img.jpg");

        photoMenuDialog = new PhotoMenuDialog(this);
        photoMenuDialog.setClick(new BaseDialog.OnDialogClick() {
            @Override
            public void onClick(int result) {
                // Result 2 opens the camera screen and 3 starts album selection with cropping; any
                // other result is ignored.
                switch (result) {                            //拍照
                    case 2:
                        // Request code 200 must match the check in onActivityResult, which picks
                        // up the captured bitmap.
                        openActivityForResult(CameraActivity.class, 200);
                        break;
                    case 3:    //相册选取并裁剪
                        setHelper.selectPhotoAndCrop();
                        break;
                }
            }
        });

        setHelper.setListener(new ImgSetHelper.SetListener() {
            @Override
            public void onCropSuccess(File cropFile) {
                //选取成功
                mPortraitFile = cropFile;
                Log.e("选取的图片地址", "====" + cropFile.getPath());
                setImageView(civHead, mPortraitFile);
            }

            @Override
            public void onCropFaild() {
                toast("获取图片失败");
            }
        });
    }
    /**
     * Decodes the file through MediaStore. If the file is missing, the exception is swallowed and
     * the view keeps its previous image.
     */
    public void setImageView(ImageView imageView, File file) {
        try {
            imageView.setImageBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(),
                    Uri.fromFile(file)));
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void onUploadImageSuccess() {
        toast("上传成功");
        back();
    }

    /**
     * The response string is passed to ImageUtils as the image source. An empty response leaves
     * isView false, so later delayed refetches keep returning early.
     */
    public void reponseData(String responseString) {
        if (!TextUtils.isEmpty(responseString)) {
            isView = true;
            ImageUtils.showImage(this, responseString, civHead);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        setHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // setHelper sees every result first, so album and crop results reach its listener; request
        // 200 is then handled here.
        setHelper.onActivityResult(requestCode, resultCode, data);
        if (200 == requestCode) {
            // The captured bitmap is read from the SSApplication object, not from the result
            // Intent; if it is null, nothing changes.
            if (((SSApplication)getApplication()).getBitmap() == null) {
                return;
            }
            mPortraitFile = getFile(((SSApplication)getApplication()).getBitmap());
            setImageView(civHead, mPortraitFile);
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        if (mHandler != null) {
            // Rescheduled on every start, so returning to the activity triggers another refetch
            // after three seconds.
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissAllDialog();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
