/*
 * Attaches the four views of one day's attendance event row to
 * AttendanceRecordNewListAdatper.ViewHolder, and detaches them again. The constructor finds each
 * view by id in the row. unbind sets those fields to null and works only once.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class AttendanceRecordNewListAdatper$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, so a second unbind throws.
   */
  private AttendanceRecordNewListAdatper.ViewHolder target;

  public AttendanceRecordNewListAdatper$ViewHolder_ViewBinding(
      AttendanceRecordNewListAdatper.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field, when the id is absent or the
    // view has another type. For example, iv_timer must be a TextView and iv_icon must be an
    // ImageView.
    target.is_out_school = Utils.findRequiredViewAsType(source, R.id.is_out_school, "field 'is_out_school'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_timer = Utils.findRequiredViewAsType(source, R.id.iv_timer, "field 'iv_timer'", TextView.class);
    target.is_out_type = Utils.findRequiredViewAsType(source, R.id.is_out_type, "field 'is_out_type'", TextView.class);
  }

  @Override
  public void unbind() {
    AttendanceRecordNewListAdatper.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.is_out_school = null;
    target.iv_icon = null;
    target.iv_timer = null;
    target.is_out_type = null;
  }
}
