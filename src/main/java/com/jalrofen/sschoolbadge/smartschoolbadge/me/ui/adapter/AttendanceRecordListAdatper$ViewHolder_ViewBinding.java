/*
 * Attaches the views of one attendance record row to the fields of
 * AttendanceRecordListAdatper.ViewHolder, and detaches them again. The constructor finds each view
 * by id inside the row and stores it on the holder. unbind sets those fields back to null and may
 * be called only once.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class AttendanceRecordListAdatper$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private AttendanceRecordListAdatper.ViewHolder target;

  public AttendanceRecordListAdatper$ViewHolder_ViewBinding(
      AttendanceRecordListAdatper.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException that quotes the field text when the id
    // is missing from the row or the view has another type. A layout that drops or retypes one of
    // these ids therefore fails as soon as the row is created.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.tvIconEnter = Utils.findRequiredViewAsType(source, R.id.tv_icon_enter, "field 'tvIconEnter'", TextView.class);
    target.tvEnterTime = Utils.findRequiredViewAsType(source, R.id.tv_enter_time, "field 'tvEnterTime'", TextView.class);
    target.tvIconOut = Utils.findRequiredViewAsType(source, R.id.tv_icon_out, "field 'tvIconOut'", TextView.class);
    target.tvOutTime = Utils.findRequiredViewAsType(source, R.id.tv_out_time, "field 'tvOutTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AttendanceRecordListAdatper.ViewHolder target = this.target;
    // Clearing target before the fields means a repeated unbind reaches this throw instead of
    // nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.vLine1 = null;
    target.tvIconEnter = null;
    target.tvEnterTime = null;
    target.tvIconOut = null;
    target.tvOutTime = null;
  }
}
