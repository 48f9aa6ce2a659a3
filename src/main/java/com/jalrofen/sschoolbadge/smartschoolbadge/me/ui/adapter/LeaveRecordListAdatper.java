/*
 * Fills each row of a leave-record list from a LeaveRecordInfo. The leave type, request time,
 * start and end times, applicant, approver, reason and approval status come from the item. The
 * student name, school and head image come from the current device held by DeviceHelper.
 * BaseQuickAdapter creates a ViewHolder for each row, and the holder's constructor binds its view
 * fields. The adapter then calls convert for each item shown, reusing holders as rows scroll.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.constans.LeaveConstants;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.LeaveRecordInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.CalendarUtil;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.ImageUtils;

import java.util.List;

public class LeaveRecordListAdatper extends BaseQuickAdapter<LeaveRecordInfo, LeaveRecordListAdatper.ViewHolder> {
    /**
     * Used to read string resources for the approval text and, through its application context, to
     * load the head image.
     */
    private Context context;

    public LeaveRecordListAdatper(int layoutResId, List<LeaveRecordInfo> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final ViewHolder helper, final LeaveRecordInfo item) {

        // The current device is read from the DeviceHelper singleton on every call, not from the
        // item, so every row shows the same student name; nothing is written when there is no
        // device or the name is empty.
        if (DeviceHelper.instance().getCurrentDev() != null && !TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getStudentName())) {
            String devName = DeviceHelper.instance().getCurrentDev().getStudentName();
            helper.tvName.setText(devName);
        }

        // Times come either as formatted strings or as epoch milliseconds
        String datetime = item.getDateTime();
        if (!TextUtils.isEmpty(datetime)) {
            // A colon selects the formatted-string path through webRetTimeToStandTime. Any other
            // non-empty value goes to Long.parseLong, which throws NumberFormatException on
            // anything but an optionally signed decimal number, for example "12a".
            if (datetime.contains(":")) {
                String time = CalendarUtil.webRetTimeToStandTime(item.getDatetime());
                helper.tvDate.setText(time);
            } else {
                // The pattern uses 24-hour "HH" and minutes "mm" in the time part.
                String date = CalendarUtil.getTime("yyyy-MM-dd HH:mm:ss", Long.parseLong(item.getDatetime()));
                helper.tvDate.setText(date);
            }
        }

        // The raw leave type code is turned into a display name by LeaveConstants.getLeaveName; an
        // empty code leaves the view untouched.
        if (!TextUtils.isEmpty(item.getLeaveType())) {
            helper.tvLeaveType.setText(LeaveConstants.getLeaveName(item.getLeaveType()));
        }

        String starttime = item.getStartTime();
        if (!TextUtils.isEmpty(starttime)) {
            // Uses the same colon test as the request time; here the checked value and the parsed
            // value both come from getStartTime.
            if (starttime.contains(":")) {
                String starTime = CalendarUtil.webRetTimeToStandTime(item.getStartTime());
                helper.tvStartDate.setText(starTime);
            } else {
                String starTime = CalendarUtil.getTime("yyyy-MM-dd HH:mm:ss", Long.parseLong(item.getStartTime()));
                helper.tvStartDate.setText(starTime);
            }
        }

        String endTime = item.getEndTime();
        if (!TextUtils.isEmpty(endTime)) {
            // The end time takes the same two paths as the start time, with both values read from
            // getEndTime.
            if (endTime.contains(":")) {
                String endtime = CalendarUtil.webRetTimeToStandTime(item.getEndTime());
                helper.tvEndDate.setText(endtime);
            } else {
                String endtime = CalendarUtil.getTime("yyyy-MM-dd HH:mm:ss", Long.parseLong(item.getEndTime()));
                helper.tvEndDate.setText(endtime);
            }
        }
        // Like the student name, the school comes from the current device and is written only when
        // it is non-empty.
        if (DeviceHelper.instance().getCurrentDev() != null && !TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getSchoolName())) {
            helper.tvSchool.setText(DeviceHelper.instance().getCurrentDev().getSchoolName());
        }

        // The explicit empty strings clear text that a reused holder may still show from an
        // earlier item; the approver and reason below follow the same rule.
        if (!TextUtils.isEmpty(item.getUserName())) {
            helper.tvLeavePerson.setText(item.getUserName());
        } else {
            helper.tvLeavePerson.setText("");
        }
        if (!TextUtils.isEmpty(item.getTeaName())) {
            helper.tvAuditor.setText(item.getTeaName());
        } else {
            helper.tvAuditor.setText("");
        }
        if (!TextUtils.isEmpty(item.getLeaveReason())) {
            helper.tvLeaveReason.setText(item.getLeaveReason());
        } else {
            helper.tvLeaveReason.setText("");
        }

        // The head image is loaded with the application context of the stored context, and only
        // when the current device has a non-empty image value.
        if (DeviceHelper.instance().getCurrentDev() != null && !TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getStudentHeadimg())) {
            String headImg = DeviceHelper.instance().getCurrentDev().getStudentHeadimg();
            ImageUtils.showImage(context.getApplicationContext(), headImg, helper.civHead);
        }

        // Approval state "1" with result "1" shows the passed icon and text, and result "2" shows
        // the not-passed ones. Any other result, or any state other than "1", shows the unapproved
        // text with the icon INVISIBLE. TextUtils.equals accepts null, so missing values fall
        // through to those last branches.
        if (TextUtils.equals(item.getApprovalState(), "1")) {
            if (TextUtils.equals(item.getApprovalResult(), "1")) {
                helper.ivAdoptStatus.setVisibility(View.VISIBLE);
                helper.ivAdoptStatus.setImageResource(R.drawable.audit_through);
                helper.tvAdoptStatus.setText(context.getResources().getString(R.string.approvepassed));
            } else if (TextUtils.equals(item.getApprovalResult(), "2")) {
                helper.tvAdoptStatus.setText(context.getResources().getString(R.string.approvenopass));
                helper.ivAdoptStatus.setVisibility(View.VISIBLE);
                helper.ivAdoptStatus.setImageResource(R.drawable.audit_no_through);
            } else {
                helper.tvAdoptStatus.setText(context.getResources().getString(R.string.unapprove));
                // INVISIBLE rather than GONE keeps the icon's space in the layout while it is
                // hidden.
                helper.ivAdoptStatus.setVisibility(View.INVISIBLE);
            }
        } else {
            helper.tvAdoptStatus.setText(context.getResources().getString(R.string.unapprove));
            helper.ivAdoptStatus.setVisibility(View.INVISIBLE);
        }
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.civ_head)
        CircleImageView civHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_school)
        TextView tvSchool;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.iv_adopt_status)
        ImageView ivAdoptStatus;
        @BindView(R.id.tv_leave_type_text)
        TextView tvLeaveTypeText;
        @BindView(R.id.tv_leave_type)
        TextView tvLeaveType;
        @BindView(R.id.tv_start_date_text)
        TextView tvStartDateText;
        @BindView(R.id.tv_start_date)
        TextView tvStartDate;
        @BindView(R.id.tv_end_date_text)
        TextView tvEndDateText;
        @BindView(R.id.tv_end_date)
        TextView tvEndDate;
        @BindView(R.id.tv_leave_person_text)
        TextView tvLeavePersonText;
        @BindView(R.id.tv_leave_person)
        TextView tvLeavePerson;
        @BindView(R.id.tv_auditor_text)
        TextView tvAuditorText;
        @BindView(R.id.tv_auditor)
        TextView tvAuditor;
        @BindView(R.id.tv_leave_reason_text)
        TextView tvLeaveReasonText;
        @BindView(R.id.tv_leave_reason)
        TextView tvLeaveReason;
        @BindView(R.id.tv_adopt_status)
        TextView tvAdoptStatus;

        public ViewHolder(View view) {
            super(view);
            // Binds the annotated fields during construction, so they are set before the first
            // convert call uses them.
            ButterKnife.bind(this, view);
        }
    }
}
