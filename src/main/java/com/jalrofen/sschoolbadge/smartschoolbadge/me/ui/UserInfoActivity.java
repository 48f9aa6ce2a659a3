/*
 * Shows the signed-in user's phone, name and head image from stored preferences, and lets the user
 * replace the head image. Tapping the head image or view_1 opens PhotoMenuDialog, whose choice
 * starts a take-or-select-and-crop flow in ImgSetHelper. A successful crop stores the file path in
 * pathPic, previews it and reveals the title bar's right button, which uploads the file through
 * UserInfoPresenter. The presenter reports back through GetSelectUserBodyById, GetUploadImage and
 * showMsg, and each of these closes the progress dialog. Activity and permission results are
 * forwarded to setHelper, which is created only in initPhotoMenuDialog, reached from initView.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.APPUserInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter.UserInfoPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog.BaseDialog;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog.PhotoMenuDialog;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.ImageUtils;
import com.valrerel.common.helper.ImgSetHelper;
import com.valrerel.common.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 个人信息
 */
public class UserInfoActivity extends BKMVPActivity<UserInfoPresenter> {



    /**
     * These fields are filled by UserInfoActivity_ViewBinding, which also routes clicks on v_name,
     * view_1 and civ_head to onClick.
     */
    @BindView(R.id.v_phone)
    View vPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.v_name)
    View vName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_into)
    ImageView ivInto;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.civ_head)
    CircleImageView civHead;


    @Override
    public UserInfoPresenter initPresenter(Context context) {
        return new UserInfoPresenter(context);
    }

    public static int MODIFY_REQUEST = 0b10111111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("个人信息");
        initPhotoMenuDialog();
        // The right button starts hidden and is shown after a successful crop; its handler checks
        // for a stored user id, then for a cropped image path, then uploads the image with type 1.
        mTitleBar.setRightBtnTextGone(R.string.mis_action_done, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TextUtils.isEmpty(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat","3"))){
                    toast("KEY_USERID is null");
                    return;
                }
                // pathPic is set only by onCropSuccess, so an upload needs a successful crop in
                // this activity instance.
                if(TextUtils.isEmpty(pathPic)){toast("请选择图片"); return;}
                ToolsLog.LogE("资料",ToolsSharedPrefer.getStringSharedPreferences("userid_wechat","")+"====="+pathPic);
                // The id is read again here through SharedPreferencesManager; if it is empty, the
                // click does nothing and shows no message.
                if(!TextUtils.isEmpty(SharedPreferencesManager.getString("userid_wechat"))) {
                    getPresenter().UploadImage(SharedPreferencesManager.getString("userid_wechat"),1,new File(pathPic));
                }
            }
        });
        String name = SharedPreferencesManager.getString("username");
        if(!TextUtils.isEmpty(name)) tvName.setText(name);
        // The current head image is requested only when a user id is stored, and the answer
        // arrives in GetSelectUserBodyById.
        if(!TextUtils.isEmpty(SharedPreferencesManager.getString("userid_wechat"))) getPresenter().SelectUserBodyById(SharedPreferencesManager.getString("userid_wechat"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        String phone = SharedPreferencesManager.getString("phone");
        if(!TextUtils.isEmpty(phone)) tvPhone.setText(phone);
        String username = SharedPreferencesManager.getString("username");
        if(!TextUtils.isEmpty(username)) tvName.setText(username);
    }

    public void showAddLoading() {
        showCustomLoading("正在加载");
    }

    /**
     * Presenter callback for the profile lookup; an empty head image URL keeps whatever civHead
     * already shows.
     */
    public void GetSelectUserBodyById(APPUserInfo appUserInfo){
        dismissProgressDialog();
        if(!TextUtils.isEmpty(appUserInfo.getAppUserHeadImg())){
            ImageUtils.showImage(UserInfoActivity.this,appUserInfo.getAppUserHeadImg(),civHead);
        }
    }

    /**
     * Presenter callback after a successful upload: it shows the returned image and hides the
     * right button again until another crop succeeds.
     */
    public void GetUploadImage(String ImagePath){
        dismissProgressDialog();
        ImageUtils.showImage(UserInfoActivity.this,ImagePath,civHead);
        mTitleBar.setRightBtnTextHid();
    }

    /**
     * Presenter callback for messages and failures, which also ends any loading indicator.
     */
    public void showMsg(String msg){
        dismissProgressDialog();
        toast(msg);
    }

    @OnClick({R.id.v_name,R.id.view_1,R.id.civ_head})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.v_name:
                openActivity(ChangeUserNameActivity.class);
                break;
            // The head image and view_1 both open the same photo menu.
            case R.id.civ_head:
            case R.id.view_1:
                showMenuDialog(photoMenuDialog);
                break;
        }
    }

    public void showMenuDialog(BaseDialog dialog) {
        // Only photoMenuDialog is closed here, so showing it again never stacks a second copy.
        dismissAllDialog();
        dialog.show();
    }

    /**
     * 关闭已打开的dialog
     */
    private void dismissAllDialog() {
        if (photoMenuDialog != null && photoMenuDialog.isShowing()) {
            photoMenuDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper needs these results to finish the camera or gallery and crop flow it started.
        setHelper.onActivityResult(requestCode, resultCode, data);
    }

    private PhotoMenuDialog photoMenuDialog;
    private ImgSetHelper setHelper;
    private String pathPic;
    private void initPhotoMenuDialog() {
        // The helper is given a fixed path named wechat_img.jpg under the app file directory.
        setHelper=new ImgSetHelper(this, FileUtils.getAppFileDir(this).getPath()+"/wechat_img.jpg");
        photoMenuDialog = new PhotoMenuDialog(this);
        photoMenuDialog.setClick(new BaseDialog.OnDialogClick() {
            @Override
            public void onClick(int index) {
                // Menu index 2 takes a photo and index 3 picks one from the gallery, each followed
                // by a crop; other indexes do nothing.
                switch (index) {
                    case 2:
                        setHelper.takePhotoAndCrop();
                        break;
                    case 3:
                        setHelper.selectPhotoAndCrop();
                        break;
                }
            }
        });
        setHelper.setListener(new ImgSetHelper.SetListener() {
            @Override
            public void onCropSuccess(File file) {
                // The cropped file's path is kept for upload, previewed at once, and the right
                // button is shown so it can be sent.
                pathPic=file.getPath();
                setImageView(civHead, file);
                mTitleBar.setRightBtnTextShow();
            }

            @Override
            public void onCropFaild() {
                toast("获取图片失败");
            }
        });
    }

    /**
     * Decodes the whole file through MediaStore into a bitmap; on FileNotFoundException the view
     * stays unchanged, and other IOExceptions are printed.
     */
    public void setImageView(ImageView imageView,File file){
        try {
            Bitmap bitmap = MediaStore.Images.Media
                    .getBitmap(getContentResolver(), Uri.fromFile(file));
            imageView.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the helper too, so a camera or storage request it made can
        // continue.
        setHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the dialog here keeps it from staying open after the activity is gone.
        dismissAllDialog();
    }
}
