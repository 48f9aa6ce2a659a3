/*
 * Connects each view field of a leave-record row holder to its view in the row layout, and
 * releases those references again on unbind. The constructor looks up each id under the given
 * source view and stores the cast result in the holder. unbind nulls the stored target and then
 * every holder field. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's binary class name plus the _ViewBinding suffix, so renaming either class or moving the
 * holder out of its adapter breaks that lookup.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;

public class LeaveRecordListAdatper$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private LeaveRecordListAdatper.ViewHolder target;

  public LeaveRecordListAdatper$ViewHolder_ViewBinding(LeaveRecordListAdatper.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException if the id is not found under source or the view
    // is not of the given class, and the quoted text names the field in that message; a layout
    // missing any of these ids stops binding with an error rather than leaving that field null.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // vLine is kept as a plain View, so no class check is made and only its presence is required.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.ivAdoptStatus = Utils.findRequiredViewAsType(source, R.id.iv_adopt_status, "field 'ivAdoptStatus'", ImageView.class);
    target.tvLeaveTypeText = Utils.findRequiredViewAsType(source, R.id.tv_leave_type_text, "field 'tvLeaveTypeText'", TextView.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
    target.tvStartDateText = Utils.findRequiredViewAsType(source, R.id.tv_start_date_text, "field 'tvStartDateText'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvEndDateText = Utils.findRequiredViewAsType(source, R.id.tv_end_date_text, "field 'tvEndDateText'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvLeavePersonText = Utils.findRequiredViewAsType(source, R.id.tv_leave_person_text, "field 'tvLeavePersonText'", TextView.class);
    target.tvLeavePerson = Utils.findRequiredViewAsType(source, R.id.tv_leave_person, "field 'tvLeavePerson'", TextView.class);
    target.tvAuditorText = Utils.findRequiredViewAsType(source, R.id.tv_auditor_text, "field 'tvAuditorText'", TextView.class);
    target.tvAuditor = Utils.findRequiredViewAsType(source, R.id.tv_auditor, "field 'tvAuditor'", TextView.class);
    target.tvLeaveReasonText = Utils.findRequiredViewAsType(source, R.id.tv_leave_reason_text, "field 'tvLeaveReasonText'", TextView.class);
    target.tvLeaveReason = Utils.findRequiredViewAsType(source, R.id.tv_leave_reason, "field 'tvLeaveReason'", TextView.class);
    target.tvAdoptStatus = Utils.findRequiredViewAsType(source, R.id.tv_adopt_status, "field 'tvAdoptStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveRecordListAdatper.ViewHolder target = this.target;
    // A second unbind on the same binding throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding holds no reference to the holder
    // once unbind has started.
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.civHead = null;
    target.tvName = null;
    target.tvSchool = null;
    target.tvDate = null;
    target.vLine = null;
    target.ivAdoptStatus = null;
    target.tvLeaveTypeText = null;
    target.tvLeaveType = null;
    target.tvStartDateText = null;
    target.tvStartDate = null;
    target.tvEndDateText = null;
    target.tvEndDate = null;
    target.tvLeavePersonText = null;
    target.tvLeavePerson = null;
    target.tvAuditorText = null;
    target.tvAuditor = null;
    target.tvLeaveReasonText = null;
    target.tvLeaveReason = null;
    target.tvAdoptStatus = null;
  }
}
