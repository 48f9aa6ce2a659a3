/*
 * Attaches the views of a do-not-disturb period row to DontDisturbAdapter.ViewHolder: the start
 * and end time texts, their containers, the repeat-day text and a view with id view_3. The
 * constructor looks each one up by id. unbind sets them to null and may run only once.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class DontDisturbAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null and throws if it is already null.
   */
  private DontDisturbAdapter.ViewHolder target;

  public DontDisturbAdapter$ViewHolder_ViewBinding(DontDisturbAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.startTimerTv = Utils.findRequiredViewAsType(source, R.id.start_timer_tv, "field 'startTimerTv'", TextView.class);
    target.endTimerTv = Utils.findRequiredViewAsType(source, R.id.end_timer_tv, "field 'endTimerTv'", TextView.class);
    // linEndTimer and linStartTimer must be LinearLayouts in the row layout. view3 is looked up as
    // a plain View, so its type does not matter, but its id must still exist.
    target.linEndTimer = Utils.findRequiredViewAsType(source, R.id.lin_end_timer, "field 'linEndTimer'", LinearLayout.class);
    target.linStartTimer = Utils.findRequiredViewAsType(source, R.id.lin_start_timer, "field 'linStartTimer'", LinearLayout.class);
    target.cdContent = Utils.findRequiredViewAsType(source, R.id.cd_content, "field 'cdContent'", TextView.class);
    target.view3 = Utils.findRequiredView(source, R.id.view_3, "field 'view3'");
  }

  @Override
  public void unbind() {
    DontDisturbAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTimerTv = null;
    target.endTimerTv = null;
    target.linEndTimer = null;
    target.linStartTimer = null;
    target.cdContent = null;
    target.view3 = null;
  }
}
