/*
 * Binds HealthyActivity's view fields under a root view and sends clicks from six views to the
 * activity's onViewClicked handler. Each required id is looked up and cast to the field's declared
 * type. A missing id or a wrong type throws during construction, so the layout must contain every
 * id used here. The six clickable views are kept in view1 to view6 for unbind, which nulls all
 * eighteen view fields, detaches those listeners and rejects a second call.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;

public class HealthyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  private HealthyActivity target;

  /**
   * view1 to view6 exist only so unbind can reach the clickable views; view4 to view6 (back and
   * the two info rows) have no matching field on the activity.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  public HealthyActivity_ViewBinding(HealthyActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HealthyActivity_ViewBinding(final HealthyActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    view = Utils.findRequiredView(source, R.id.civ_head, "field 'civHead' and method 'onViewClicked'");
    target.civHead = Utils.castView(view, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    view1 = view;
    // civ_head, civ_head_dd, lin_da_ka, back, left_info_lin and right_info_lin all pass the
    // clicked view v to the same onViewClicked, which can tell the sources apart from that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_head_dd, "field 'civHeadDd' and method 'onViewClicked'");
    target.civHeadDd = Utils.castView(view, R.id.civ_head_dd, "field 'civHeadDd'", CircleImageView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.gv_date = Utils.findRequiredViewAsType(source, R.id.gv_date, "field 'gv_date'", GridView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    // The field is lindaKa while the id is lin_da_ka; the quoted string is only used in the error
    // message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.lin_da_ka, "field 'lindaKa' and method 'onViewClicked'");
    target.lindaKa = Utils.castView(view, R.id.lin_da_ka, "field 'lindaKa'", RelativeLayout.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTmp = Utils.findRequiredViewAsType(source, R.id.tv_tmp, "field 'tvTmp'", TextView.class);
    target.tvHealthy = Utils.findRequiredViewAsType(source, R.id.tv_healthy, "field 'tvHealthy'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.daKa = Utils.findRequiredViewAsType(source, R.id.da_ka, "field 'daKa'", TextView.class);
    target.tvBim = Utils.findRequiredViewAsType(source, R.id.tv_bim, "field 'tvBim'", TextView.class);
    target.tvTz = Utils.findRequiredViewAsType(source, R.id.tv_tz, "field 'tvTz'", TextView.class);
    target.tvSg = Utils.findRequiredViewAsType(source, R.id.tv_sg, "field 'tvSg'", TextView.class);
    target.tvTx = Utils.findRequiredViewAsType(source, R.id.tv_tx, "field 'tvTx'", TextView.class);
    // left_Info and right_Info are the images; the clickable areas are the separate left_info_lin
    // and right_info_lin views bound below.
    target.left_Info = Utils.findRequiredViewAsType(source, R.id.left_info, "field 'left_Info'", ImageView.class);
    target.right_Info = Utils.findRequiredViewAsType(source, R.id.right_info, "field 'right_Info'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_info_lin, "method 'onViewClicked'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_info_lin, "method 'onViewClicked'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HealthyActivity target = this.target;
    // A second unbind fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.civHead = null;
    target.civHeadDd = null;
    target.tvName = null;
    target.llTitleBar = null;
    target.gv_date = null;
    target.mChart = null;
    target.lindaKa = null;
    target.tvTmp = null;
    target.tvHealthy = null;
    target.tvData = null;
    target.daKa = null;
    target.tvBim = null;
    target.tvTz = null;
    target.tvSg = null;
    target.tvTx = null;
    target.left_Info = null;
    target.right_Info = null;

    // Detaching matters because each anonymous listener captures target; leaving the listeners set
    // would keep the activity reachable from its views.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
  }
}
