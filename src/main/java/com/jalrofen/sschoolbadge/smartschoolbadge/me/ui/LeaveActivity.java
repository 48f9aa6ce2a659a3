/*
 * Builds a leave request step by step and sends it once every field is filled. initView finds the
 * current badge and asks LeavePresenter for the class teacher; the reply lands in showTeacherInfo,
 * which sets mTeacher. The click handler fills in the leave type (mLeaveType) and the two times,
 * which are kept only as the text of their TextViews. submit checks device, teacher, type, both
 * times, their order and the reason, in that order, and stops with a toast at the first one that
 * fails. Only then does it build LeaveParams for pleaseLeave, and showApplySuccess replaces the
 * form with the record list.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.constans.LeaveConstants;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.LeaveParams;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.TeacherInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter.LeavePresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.CustomDatePicker;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.CalendarUtil;

/**
 * 请假: asks leave for the current badge's child from the class teacher (looked up on opening):
 * the kind of leave, the period (picked to the minute) and the reason. The title bar's right text
 * opens the leave records.
 */
public class LeaveActivity extends BKMVPActivity<LeavePresenter> {

    @BindView(R.id.tv_student)
    TextView tvStudent;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_reason)
    EditText etReason;

    /** The child asking; null when no badge is bound. */
    private MdlGetDevice mDevice;
    /** The approving teacher; null until the lookup answers. */
    private TeacherInfo mTeacher;
    /** Index in LeaveConstants.LEAVETYPES; -1 until picked. */
    private int mLeaveType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave);
    }

    @Override
    public LeavePresenter initPresenter(Context context) {
        return new LeavePresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("请假");
        mTitleBar.showRightTextOnClick("请假记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(LeaveRecordListActivity.class);
            }
        });
        // The badge is read once, when the screen opens. With none bound, initView returns before
        // queryTeacher, so mTeacher stays null and submit refuses every attempt.
        mDevice = DeviceHelper.instance().getCurrentDev();
        if (mDevice == null) {
            toast(getResources().getString(R.string.adddevicefirst));
            return;
        }
        tvStudent.setText(mDevice.getStudentName());
        // The numeric student id is joined with "" so that it is passed as a string.
        getPresenter().queryTeacher(mDevice.getStudentId() + "");
    }

    @OnClick({R.id.v_leave_type, R.id.v_start_time, R.id.v_end_time, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_leave_type:
                // LEAVETYPENAMES holds string resource ids, so each one is resolved to text before
                // it goes into the dialog.
                String[] names = new String[LeaveConstants.LEAVETYPENAMES.length];
                for (int i = 0; i < names.length; i++) {
                    names[i] = getResources().getString(LeaveConstants.LEAVETYPENAMES[i]);
                }
                // setSingleChoiceItems gets mLeaveType so the previous choice shows as checked;
                // its starting value of -1 leaves every item unchecked.
                new AlertDialog.Builder(this)
                        .setTitle("请假类型")
                        .setSingleChoiceItems(names, mLeaveType, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The index is used again in submit to read LEAVETYPES, so
                                // LEAVETYPES and LEAVETYPENAMES must line up entry for entry.
                                mLeaveType = which;
                                // This is the int overload of setText, so it loads the resource
                                // text for the chosen name.
                                tvLeaveType.setText(LeaveConstants.LEAVETYPENAMES[which]);
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.v_start_time:
                pickTime(tvStartTime);
                break;
            case R.id.v_end_time:
                pickTime(tvEndTime);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Picks a time from now to a year on, shown as "yyyy-MM-dd HH:mm".
     */
    private void pickTime(final TextView target) {
        // Only the first 16 characters are kept, the "yyyy-MM-dd HH:mm" part, which is the same
        // layout the picker writes back.
        String now = CalendarUtil.getAllCurrentTime().substring(0, 16);
        // The first 10 characters are the day. The upper bound is the day 365 days after it,
        // ending at 23:59.
        String yearOn = CalendarUtil.getDate(now.substring(0, 10), 365) + " 23:59";
        CustomDatePicker picker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                target.setText(time);
            }
        }, now, yearOn);
        picker.showSpecificTime(true);
        // The picker reopens at the earlier pick when there is one, otherwise at the current
        // minute.
        picker.show(TextUtils.isEmpty(getViewText(target)) ? now : getViewText(target));
    }

    private void submit() {
        if (mDevice == null) {
            toast(getResources().getString(R.string.adddevicefirst));
            return;
        }
        if (mTeacher == null) {
            toast("未查询到班主任，无法请假");
            return;
        }
        if (mLeaveType < 0) {
            toast("请选择请假类型");
            return;
        }
        String start = getViewText(tvStartTime);
        String end = getViewText(tvEndTime);
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            toast("请选择请假时间");
            return;
        }
        // Both strings have the fixed-width "yyyy-MM-dd HH:mm" layout, so comparing them as text
        // orders them by time. For the same day, "… 08:00" against "… 17:30" is decided at the
        // first hour digit. Equal times are rejected as well.
        if (start.compareTo(end) >= 0) {
            toast("结束时间须晚于开始时间");
            return;
        }
        if (TextUtils.isEmpty(getViewText(etReason))) {
            toast("请输入请假原因");
            return;
        }
        LeaveParams params = new LeaveParams();
        params.setStudentId(mDevice.getStudentId() + "");
        params.setUserId(UserHelper.instance().getUser().getId() + "");
        params.setTeaId(mTeacher.getTeaId() + "");
        params.setLeaveType(LeaveConstants.LEAVETYPES[mLeaveType]);
        // The picker gives whole minutes, and ":00" adds the seconds field. "… 08:00" is sent as
        // "… 08:00:00".
        params.setStartTime(start + ":00");
        params.setEndTime(end + ":00");
        params.setLeaveReason(getViewText(etReason));
        // The loading dialog opens before the request, and showApplySuccess closes it.
        showCustomLoading("正在提交");
        getPresenter().pleaseLeave(params);
    }

    /**
     * A null reply leaves mTeacher null and the teacher field empty, so submit keeps refusing with
     * the no-teacher toast.
     */
    public void showTeacherInfo(TeacherInfo info) {
        mTeacher = info;
        if (info != null) {
            tvTeacher.setText(info.getTeaName());
        }
    }

    public void showApplySuccess() {
        dismissProgressDialog();
        toast(getResources().getString(R.string.submitsuccess));
        // The record list opens before this screen finishes, so going back from the list skips the
        // form that was already sent.
        openActivity(LeaveRecordListActivity.class);
        finish();
    }
}
