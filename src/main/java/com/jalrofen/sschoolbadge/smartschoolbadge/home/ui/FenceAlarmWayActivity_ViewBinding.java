/*
 * Connects FenceAlarmWayActivity to its inflated layout. It assigns each view-typed field from its
 * id and routes eight clickable views to onViewClicked. The clickable views are also kept in
 * private fields so that unbind can later remove their listeners. unbind reverses everything: it
 * clears the activity's view fields, detaches the listeners, and refuses a second call.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class FenceAlarmWayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  private FenceAlarmWayActivity target;

  private View btnMakesureView;

  private View llTypenameView;

  private View llInAlarmView;

  private View tvStartInView;

  private View llOutAlarmView;

  private View tvEndInView;

  private View tvStartOutView;

  private View tvEndOutView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content layout
   * can be found.
   */
  public FenceAlarmWayActivity_ViewBinding(FenceAlarmWayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FenceAlarmWayActivity_ViewBinding(final FenceAlarmWayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from the layout or the view has the wrong class.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.vNameBottom = Utils.findRequiredView(source, R.id.v_name_bottom, "field 'vNameBottom'");
    target.tvChild = Utils.findRequiredViewAsType(source, R.id.tv_child, "field 'tvChild'", TextView.class);
    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tvChildName'", TextView.class);
    target.tvAlarmWay = Utils.findRequiredViewAsType(source, R.id.tv_alarm_way, "field 'tvAlarmWay'", TextView.class);
    target.tvInAlarm = Utils.findRequiredViewAsType(source, R.id.tv_in_alarm, "field 'tvInAlarm'", TextView.class);
    target.ivInAlarmSelect = Utils.findRequiredViewAsType(source, R.id.iv_in_alarm_select, "field 'ivInAlarmSelect'", ImageView.class);
    target.vInAlarmBottom = Utils.findRequiredView(source, R.id.v_in_alarm_bottom, "field 'vInAlarmBottom'");
    // One local is reused for each clickable view. It is found once, cast into the activity field,
    // kept for unbind, and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_makesure, "field 'btnMakesure' and method 'onViewClicked'");
    target.btnMakesure = Utils.castView(view, R.id.btn_makesure, "field 'btnMakesure'", Button.class);
    btnMakesureView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a double tap on confirm sends one request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The type row, both alarm rows and the four time fields are wired in the same pattern as
    // confirm, and all of them go to the single onViewClicked switch.
    view = Utils.findRequiredView(source, R.id.ll_typename, "field 'llTypename' and method 'onViewClicked'");
    target.llTypename = Utils.castView(view, R.id.ll_typename, "field 'llTypename'", LinearLayout.class);
    llTypenameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_in_alarm, "field 'llInAlarm' and method 'onViewClicked'");
    target.llInAlarm = Utils.castView(view, R.id.ll_in_alarm, "field 'llInAlarm'", LinearLayout.class);
    llInAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields are bound between the clickable ones in layout order; the order has no effect
    // because every lookup is independent.
    target.tvOutAlarm = Utils.findRequiredViewAsType(source, R.id.tv_out_alarm, "field 'tvOutAlarm'", TextView.class);
    target.ivOutAlarmSelect = Utils.findRequiredViewAsType(source, R.id.iv_out_alarm_select, "field 'ivOutAlarmSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_out_alarm, "field 'llOutAlarm' and method 'onViewClicked'");
    target.llOutAlarm = Utils.castView(view, R.id.ll_out_alarm, "field 'llOutAlarm'", LinearLayout.class);
    llOutAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFenceName = Utils.findRequiredViewAsType(source, R.id.et_fence_name, "field 'etFenceName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start_in, "field 'tvStartIn' and method 'onViewClicked'");
    target.tvStartIn = Utils.castView(view, R.id.tv_start_in, "field 'tvStartIn'", TextView.class);
    tvStartInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_in, "field 'tvEndIn' and method 'onViewClicked'");
    target.tvEndIn = Utils.castView(view, R.id.tv_end_in, "field 'tvEndIn'", TextView.class);
    tvEndInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInTime = Utils.findRequiredViewAsType(source, R.id.ll_in_time, "field 'llInTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_out, "field 'tvStartOut' and method 'onViewClicked'");
    target.tvStartOut = Utils.castView(view, R.id.tv_start_out, "field 'tvStartOut'", TextView.class);
    tvStartOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_out, "field 'tvEndOut' and method 'onViewClicked'");
    target.tvEndOut = Utils.castView(view, R.id.tv_end_out, "field 'tvEndOut'", TextView.class);
    tvEndOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOutTime = Utils.findRequiredViewAsType(source, R.id.ll_out_time, "field 'llOutTime'", LinearLayout.class);
  }

  /**
   * Must be called at most once; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    FenceAlarmWayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a call that fails partway still cannot run twice.
    this.target = null;

    // Nulling the fields lets the activity stop referring to views of a layout that is going away.
    target.tvType = null;
    target.tvTypeName = null;
    target.tvName = null;
    target.vNameBottom = null;
    target.tvChild = null;
    target.tvChildName = null;
    target.tvAlarmWay = null;
    target.tvInAlarm = null;
    target.ivInAlarmSelect = null;
    target.vInAlarmBottom = null;
    target.btnMakesure = null;
    target.llTypename = null;
    target.llInAlarm = null;
    target.tvOutAlarm = null;
    target.ivOutAlarmSelect = null;
    target.llOutAlarm = null;
    target.etFenceName = null;
    target.tvStartIn = null;
    target.tvEndIn = null;
    target.llInTime = null;
    target.tvStartOut = null;
    target.tvEndOut = null;
    target.llOutTime = null;

    // Removing each listener drops the anonymous listener's reference to the activity, and
    // clearing the stored view releases it from this object.
    btnMakesureView.setOnClickListener(null);
    btnMakesureView = null;
    llTypenameView.setOnClickListener(null);
    llTypenameView = null;
    llInAlarmView.setOnClickListener(null);
    llInAlarmView = null;
    tvStartInView.setOnClickListener(null);
    tvStartInView = null;
    llOutAlarmView.setOnClickListener(null);
    llOutAlarmView = null;
    tvEndInView.setOnClickListener(null);
    tvEndInView = null;
    tvStartOutView.setOnClickListener(null);
    tvStartOutView = null;
    tvEndOutView.setOnClickListener(null);
    tvEndOutView = null;
  }
}
