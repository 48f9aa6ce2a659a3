/*
 * Edits the current child's record in two steps. initView first fills the form from the cached
 * MdlGetDevice. loadRecord then asks for the stored record, and its reply overwrites the form and
 * keeps mBabyInfo, whose school, grade and class ids save sends back. A cropped photo from
 * ImgSetHelper is uploaded at once, and on success the record is read again so the server's
 * portrait appears. Every action needs mDevice, so with no bound badge the form stays empty and
 * each button only toasts.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.action.Action;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.BabyInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.UpdateStudentInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter.BabyDataPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog.BaseDialog;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog.PhotoMenuDialog;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.ImageUtils;
import com.valrerel.common.helper.ImgSetHelper;
import com.valrerel.common.utils.FileUtils;

import java.io.File;

/**
 * 宝贝资料 of the current badge's child (callers open it with "bundle_type" =
 * "bundle_modify_studenginfo"): the portrait, changed by taking or picking a photo, which is
 * uploaded at once; the name, sex, height and weight, saved with the title bar's 保存; and the
 * school, grade and class, shown only. Every change tells the other screens to reload the badges.
 */
public class BabyDataActivity extends BKMVPActivity<BabyDataPresenter> {

    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rb_boy)
    RadioButton rbBoy;
    @BindView(R.id.rb_girl)
    RadioButton rbGirl;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_class)
    TextView tvClass;

    /** The child's badge; null when no badge is bound. */
    private MdlGetDevice mDevice;
    /** The child's record as last read; null until then. */
    private BabyInfo mBabyInfo;
    private PhotoMenuDialog photoMenuDialog;
    private ImgSetHelper setHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_data);
    }

    @Override
    public BabyDataPresenter initPresenter(Context context) {
        return new BabyDataPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("宝贝资料");
        // The save button is wired before the badge check, so save has to guard a null mDevice
        // itself.
        mTitleBar.showRightTextOnClick("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // Built before the badge check so that onActivityResult and onRequestPermissionsResult
        // always find setHelper, even on a screen with no badge.
        initPhotoMenuDialog();
        mDevice = DeviceHelper.instance().getCurrentDev();
        if (mDevice == null) {
            toast(getResources().getString(R.string.adddevicefirst));
            return;
        }
        // Cached values first, so the form is not blank while the record request runs.
        showDevice(mDevice);
        loadRecord();
    }

    private void loadRecord() {
        // Numeric ids go out as decimal strings by concatenation, e.g. 12 becomes "12".
        getPresenter().updateDeviSelbaby(mDevice.getId() + "", mDevice.getSchoolId() + "", mDevice.getStudentId() + "");
    }

    /** What the badge list already knows, shown until the record arrives. */
    private void showDevice(MdlGetDevice d) {
        show(d.getStudentName(), d.getStudentSex(), d.getHeight(), d.getWeight(), d.getSchoolName(),
                d.getFclassName(), d.getClassName(), d.getStudentHeadimg());
    }

    private void show(String name, int sex, int height, int weight, String school, String grade,
                      String className, String headImg) {
        etName.setText(name);
        // Only 2 checks girl; every other value checks boy, so exactly one button is always
        // checked.
        rbGirl.setChecked(sex == 2);
        rbBoy.setChecked(sex != 2);
        // A size of 0 or below shows an empty field instead of "0": height 120 shows "120", height
        // 0 shows nothing.
        etHeight.setText(height > 0 ? height + "" : "");
        etWeight.setText(weight > 0 ? weight + "" : "");
        tvSchool.setText(school);
        tvGrade.setText(grade);
        tvClass.setText(className);
        // An empty image address leaves the portrait view as it is instead of clearing it.
        if (!TextUtils.isEmpty(headImg)) {
            ImageUtils.showImage(this, headImg, civHead);
        }
    }

    @OnClick(R.id.v_head)
    public void onViewClicked() {
        if (mDevice == null) {
            toast(getResources().getString(R.string.adddevicefirst));
            return;
        }
        if (photoMenuDialog.isShowing()) {
            photoMenuDialog.dismiss();
        }
        photoMenuDialog.show();
    }

    private void initPhotoMenuDialog() {
        // The same fixed path is given for every photo, so each new crop uses baby_head.jpg in the
        // app's file directory.
        setHelper = new ImgSetHelper(this, FileUtils.getAppFileDir(this).getPath() + "/baby_head.jpg");
        photoMenuDialog = new PhotoMenuDialog(this);
        photoMenuDialog.setClick(new BaseDialog.OnDialogClick() {
            @Override
            public void onClick(int index) {
                // Any index other than camera or album does nothing.
                switch (index) {
                    case PhotoMenuDialog.WHICH_CAMERA:
                        setHelper.takePhotoAndCrop();
                        break;
                    case PhotoMenuDialog.WHICH_ALBUM:
                        setHelper.selectPhotoAndCrop();
                        break;
                }
            }
        });
        setHelper.setListener(new ImgSetHelper.SetListener() {
            @Override
            public void onCropSuccess(File file) {
                // The presenter reports only a finished upload, so no loading dialog is left open
                // by a failed one.
                toast("正在上传头像");
                getPresenter().uploadImage(file, 0, file.length());
            }

            @Override
            public void onCropFaild() {
                toast("获取图片失败");
            }
        });
    }

    private void save() {
        if (mDevice == null) {
            toast(getResources().getString(R.string.adddevicefirst));
            return;
        }
        String name = getViewText(etName);
        // An empty name stops the save before any request is built.
        if (TextUtils.isEmpty(name)) {
            toast("请输入宝贝姓名");
            return;
        }
        UpdateStudentInfo info = new UpdateStudentInfo();
        info.setUserId(UserHelper.instance().getUser().getId());
        info.setDid(mDevice.getDid());
        info.setStudentName(name);
        // Only a checked girl saves 2; everything else saves 1, the value show() maps back to boy.
        info.setStudentSex(rbGirl.isChecked() ? 2 : 1);
        try {
            // An empty field saves 0, which show() turns back into an empty field. Text such as
            // "12a", or a number beyond int range, throws and stops the save with a toast.
            info.setHeight(TextUtils.isEmpty(getViewText(etHeight)) ? 0 : Integer.parseInt(getViewText(etHeight)));
            info.setWeight(TextUtils.isEmpty(getViewText(etWeight)) ? 0 : Integer.parseInt(getViewText(etWeight)));
        } catch (NumberFormatException e) {
            toast("请输入正确的身高和体重");
            return;
        }
        // If the record was never read (for example its request failed), the school, grade and
        // class ids stay unset on the request.
        if (mBabyInfo != null) {
            info.setSchoolId(mBabyInfo.getSchoolId());
            info.setFclassId(mBabyInfo.getFclassId());
            info.setClassId(mBabyInfo.getClassId());
        }
        getPresenter().updateStudentInfo(info);
    }

    /** The record of the child, replacing what the badge list showed. */
    public void updateDeviSelbabySuccess(BabyInfo babyInfo) {
        dismissProgressDialog();
        // A null record keeps the previous mBabyInfo, so save still sends the ids it last had.
        if (babyInfo == null) {
            return;
        }
        mBabyInfo = babyInfo;
        show(babyInfo.getStudentName(), babyInfo.getStudentSex(), babyInfo.getHeight(), babyInfo.getWeight(),
                babyInfo.getSchoolName(), babyInfo.getFclassName(), babyInfo.getClassName(), babyInfo.getStudentHeadimg());
    }

    /** The record could not be read: what the badge list knows stays shown. */
    public void updateDeviSelbabyFailure() {
        dismissProgressDialog();
        toast("获取宝贝资料失败");
    }

    /** The child's data was saved. */
    public void showAddDevcieResult() {
        dismissProgressDialog();
        toast(getResources().getString(R.string.setsuccess));
        send(Action.ACTION_UPDATE_STUDENTINFO_SUCCESS);
        finish();
    }

    /** The new portrait is kept: the record is read again to show it. */
    public void onUploadImageSuccess() {
        dismissProgressDialog();
        toast("头像上传成功");
        send(Action.ACTION_UPDATE_STUDENTINFO_SUCCESS);
        // The portrait is not set from the local crop. It appears only when the reread record
        // brings the server's image address.
        loadRecord();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result is how the helper learns the outcome of the camera, album and crop
        // screens. Without it, onCropSuccess and onCropFaild would never run.
        setHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper needs the permission answer to go on with taking or picking a photo.
        setHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the menu so its window is not left attached when the activity goes away
        // mid-choice.
        if (photoMenuDialog != null && photoMenuDialog.isShowing()) {
            photoMenuDialog.dismiss();
        }
    }
}
