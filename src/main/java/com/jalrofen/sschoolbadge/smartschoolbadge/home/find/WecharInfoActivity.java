/*
 * Shows and edits a WeChat-linked profile made of a user name and an avatar picture. Setup fills
 * the name from shared preferences, asks WechatUserInfoPresenter for the stored profile and builds
 * the photo menu, and the presenter answers through getUserInfor, getInforupdate or showMsg. The
 * field pathPic is shared between these paths: it holds the avatar URL from the loaded profile
 * until a crop replaces it with a local file path, and the done button sends whatever it holds,
 * with the name and stored user id, to Inforupdate. Activity and permission results are forwarded
 * to ImgSetHelper so camera and gallery cropping can finish.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.UserInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.presenter.WechatUserInfoPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog.BaseDialog;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog.PhotoMenuDialog;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.valrerel.common.helper.ImgSetHelper;
import com.valrerel.common.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class WecharInfoActivity extends BKMVPActivity<WechatUserInfoPresenter> {


    @BindView(R.id.name_info)
    TextView nameInfo;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.civ_head)
    CircleImageView iconInfo;
    @BindView(R.id.view_2_bg)
    View view2Bg;
    @BindView(R.id.view_3)
    View view3;
    @BindView(R.id.view_4)
    View view4;


    private PhotoMenuDialog photoMenuDialog;
    private ImgSetHelper setHelper;
    /**
     * Avatar source sent on save: a remote URL set by getUserInfor or getInforupdate, or the local
     * path of the latest crop; while it is still empty, saving is refused.
     */
    String pathPic;
    private boolean permissionRequested;

    /**
     * Request code 0xbf, which is 191, for ModifyNameActivity; onActivityResult matches it to
     * refresh the name. It is public static but not final, so other code can change it.
     */
    public static int MODIFY_REQUEST = 0xbf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechar_info);
        // Binding must follow setContentView because the views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);

    }

    @Override
    public WechatUserInfoPresenter initPresenter(Context context) {
        return new WechatUserInfoPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("个人资料");
        mTitleBar.setLeftIconOnclick();
        mTitleBar.setRightBtnText(R.string.mis_action_done, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order name, user id, picture and stop at the first failure
                // with a toast, so the presenter is called only when all three are non-empty.
                if (TextUtils.isEmpty(nameInfo.getText())) {
                    WecharInfoActivity.this.toast("请输入用户名");
                    return;
                }
                if (TextUtils.isEmpty(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", ""))) {
                    WecharInfoActivity.this.toast("KEY_USERID is null");
                    return;
                }
                if (TextUtils.isEmpty(pathPic)) {
                    WecharInfoActivity.this.toast("请选择图片");
                    return;
                }
                ToolsLog.LogE("资料", ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "") + "=====" + pathPic);
                getPresenter().Inforupdate(nameInfo.getText().toString(), ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", ""), pathPic);
            }
        });

        nameInfo.setText(ToolsSharedPrefer.getStringSharedPreferences("NameWechat", ""));
        // Here the fallback user id, when none is stored, is the text KEY_USERID_WECHAT, whereas
        // the save path falls back to an empty string and refuses to save.
        getPresenter().getUserInfor("", ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"));
        initPhotoMenuDialog();
    }

    private void initPhotoMenuDialog() {
        // The helper is built with one fixed path, wechat_img.jpg under the app file directory,
        // used for every camera or gallery pick.
        setHelper = new ImgSetHelper(this, FileUtils.getAppFileDir(this).getPath() + "/wechat_img.jpg");
        photoMenuDialog = new PhotoMenuDialog(this);
        photoMenuDialog.setClick(new BaseDialog.OnDialogClick() {
            @Override
            public void onClick(int position) {
                // Only menu positions 2 and 3 are acted on, 2 for the camera and 3 for the
                // gallery; any other position does nothing here.
                if (position == 2) {
                    setHelper.takePhotoAndCrop();
                } else if (position == 3) {
                    setHelper.selectPhotoAndCrop();
                }
            }
        });
        setHelper.setListener(new ImgSetHelper.SetListener() {
            @Override
            public void onCropSuccess(File imgPath) {
                ToolsLog.LogE("图片", "dsfdsfds1f22222222222222");
                // A successful crop swaps pathPic from the remote URL to this local path, so the
                // next save sends the new picture; the preview is set straight from the file.
                pathPic = imgPath.getPath();
                iconInfo.setImageURI(Uri.fromFile(imgPath));

            }

            @Override
            public void onCropFaild() {
                WecharInfoActivity.this.toast("获取图片失败");
            }
        });
    }

    /**
     * Decodes the whole file into a bitmap through the content resolver; a missing file leaves the
     * view unchanged, and other read errors are only printed.
     */
    public void setImageView(ImageView imageview, File file) {
        try {
            Uri imgUri = Uri.fromFile(file);
            Bitmap mBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imgUri);
            imageview.setImageBitmap(mBitmap);


        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialog 工具方法
     */
    public void showMenuDialog(BaseDialog dialog) {
        // Any open photo menu is dismissed before the given dialog is shown, so only one is
        // visible.
        dismissAllDialog();
        dialog.show();
    }

    private void dismissAllDialog() {
        if (photoMenuDialog != null && photoMenuDialog.isShowing()) {
            photoMenuDialog.dismiss();
        }
    }

    @Override
    protected void initData() {
        super.initData();


    }

    @OnClick({R.id.view_1, R.id.view_2, R.id.view_3, R.id.view_4})
    public void onViewClicked(View view) {
        // view_1 edits the name and expects a result under MODIFY_REQUEST, view_2 opens the photo
        // menu, and view_3 and view_4 open the publish and like lists without a result.
        switch (view.getId()) {
            case R.id.view_1:
                openActivityForResult(ModifyNameActivity.class, MODIFY_REQUEST);
                break;
            case R.id.view_2:
                showMenuDialog(photoMenuDialog);

                break;
            case R.id.view_3:
                openActivity(PublishListActivity.class);
                break;
            case R.id.view_4:
                openActivity(LikeListActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the crop helper first, whatever its code, since camera and gallery
        // returns also arrive here; the name refresh checks only the request code, not resultCode,
        // so a cancelled edit also rereads the stored name.
        setHelper.onActivityResult(requestCode, resultCode, data);

        if (requestCode == MODIFY_REQUEST) {
            nameInfo.setText(ToolsSharedPrefer.getStringSharedPreferences("NameWechat", ""));
        }
    }

    public void showLoadingDialog() {
        showCustomLoading("获取数据");
    }

    /**
     * Callback for the initial load. It dismisses the progress dialog even on null, and it
     * overwrites pathPic with the server URL, so a crop finished before this answer arrives is
     * replaced.
     */
    public void getUserInfor(UserInfo userInfo) {

        dismissProgressDialog();
        if (userInfo == null) {
            return;
        }

        ToolsLog.LogE("图片", "dsfdsfds1f1111111111111");
        pathPic = userInfo.getData().getPictureUrl();
        nameInfo.setText(userInfo.getData().getUserName());
        Glide.with(iconInfo.getContext())
                .load(pathPic)
                .centerCrop()
                .placeholder(R.color.app_color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iconInfo);
    }

    /**
     * Callback after a save. The image is loaded with memory and disk caching off, so a changed
     * picture at an unchanged URL is fetched again, and then the activity finishes.
     */
    public void getInforupdate(UserInfo userInfo) {
        dismissProgressDialog();
        if (userInfo == null) {
            return;
        }
        pathPic = userInfo.getData().getPictureUrl();
        nameInfo.setText(userInfo.getData().getUserName());
        Glide.with(iconInfo.getContext())
                .load(pathPic)
                .centerCrop()
                .placeholder(R.color.app_color_f6)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iconInfo);

        finish();
    }


    public void showMsg(String msg) {
        dismissProgressDialog();
        toast(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime permissions exist only from API 23 (M). The request is made at most once per
        // screen instance, so a denied permission is not asked for again on each resume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // request location and storage permissions
            ArrayList<String> permissions = new ArrayList<>();
            // Location permissions are added whenever they are not granted, while storage
            // permissions go through addPermission, which leaves them out when a rationale should
            // be shown.
            if (checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.ACCESS_FINE_LOCATION");
            }
            if (checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.ACCESS_COARSE_LOCATION");
            }
            addPermission(permissions, "android.permission.WRITE_EXTERNAL_STORAGE");
            addPermission(permissions, "android.permission.READ_EXTERNAL_STORAGE");
            if (permissions.size() > 0 && !permissionRequested) {
                permissionRequested = true;
                requestPermissions(permissions.toArray(new String[permissions.size()]), 127);
            }
        }
    }

    /**
     * Returns true when the permission is granted or needs a rationale; it adds the permission to
     * the list only when it is denied and no rationale is due, as on the first ask.
     */
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // All permission results, including those for code 127 from onResume, are passed to the
        // crop helper without filtering.
        setHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissAllDialog();
        // Memory clearing runs on the main thread, while Glide requires clearDiskCache off it,
        // hence the separate thread; this drops the avatar cached with DiskCacheStrategy.ALL.
        Glide.get(this).clearMemory();
        new Thread(new Runnable() {
            @Override public void run() {
                Glide.get(WecharInfoActivity.this).clearDiskCache();
            }
        }).start();
    }
}
