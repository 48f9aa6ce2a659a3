/*
 * Attaches the title, school name, score and time texts of a grade row to GradeAdapter.ViewHolder.
 * The constructor finds each TextView by id. unbind sets all four fields back to null and may run
 * only once.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class GradeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. A null value means unbind has already run, and calling unbind again
   * throws IllegalStateException.
   */
  private GradeAdapter.ViewHolder target;

  public GradeAdapter$ViewHolder_ViewBinding(GradeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSchoolname = Utils.findRequiredViewAsType(source, R.id.tv_schoolname, "field 'tvSchoolname'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    GradeAdapter.ViewHolder target = this.target;
    // Setting target to null first means a repeated unbind throws at this check instead of nulling
    // the same fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSchoolname = null;
    target.tvScore = null;
    target.tvTime = null;
  }
}
