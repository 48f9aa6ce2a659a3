/*
 * Binds the activity's nine annotated view fields from a root view by id and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the root. tvTitle is not
 * bound here, because it comes from the popup.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.chart.StackBarChart02View;

public class StepCountActivity_ViewBinding implements Unbinder {
  private StepCountActivity target;

  public StepCountActivity_ViewBinding(StepCountActivity target) {
    // The decor view holds the content set by setContentView, so binding has to come after that
    // call.
    this(target, target.getWindow().getDecorView());
  }

  public StepCountActivity_ViewBinding(StepCountActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when a required view is missing
    // or has the wrong type.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", StackBarChart02View.class);
    target.tvStepcount = Utils.findRequiredViewAsType(source, R.id.tv_stepcount, "field 'tvStepcount'", TextView.class);
    target.llStepcount = Utils.findRequiredViewAsType(source, R.id.ll_stepcount, "field 'llStepcount'", LinearLayout.class);
    target.vStepcountDown = Utils.findRequiredView(source, R.id.v_stepcount_down, "field 'vStepcountDown'");
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.llDistance = Utils.findRequiredViewAsType(source, R.id.ll_distance, "field 'llDistance'", LinearLayout.class);
    target.vDistanceDown = Utils.findRequiredView(source, R.id.v_distance_down, "field 'vDistanceDown'");
    target.tvConsume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'tvConsume'", TextView.class);
    target.llConsume = Utils.findRequiredViewAsType(source, R.id.ll_consume, "field 'llConsume'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StepCountActivity target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once unbinding is done.
    target.chart = null;
    target.tvStepcount = null;
    target.llStepcount = null;
    target.vStepcountDown = null;
    target.tvDistance = null;
    target.llDistance = null;
    target.vDistanceDown = null;
    target.tvConsume = null;
    target.llConsume = null;
  }
}
