/*
 * Binds PublicFenceSelectMapActivity's annotated fields to views looked up under a root view, by
 * default the window's decor view. Clicks on the finish button and both zoom buttons go to the
 * activity's onClick through debouncing listeners. A missing id or wrong view type makes lookup
 * throw, naming the field or method. unbind clears the fields and listeners and may run only once.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.VerticalSeekBar;

public class PublicFenceSelectMapActivity_ViewBinding implements Unbinder {
  private PublicFenceSelectMapActivity target;

  /**
   * Clicked views are kept so unbind can detach their listeners.
   */
  private View view7f090080;

  private View view7f09056c;

  private View view7f09056d;

  public PublicFenceSelectMapActivity_ViewBinding(PublicFenceSelectMapActivity target) {
    // Binding against the decor view reaches every view in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public PublicFenceSelectMapActivity_ViewBinding(final PublicFenceSelectMapActivity target, View view) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(view, R.id.mapView, "field 'mapView'", MapView.class);
    View view2 = Utils.findRequiredView(view, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view2, R.id.btn_next, "field 'btnNext'", Button.class);
    view7f090080 = view2;
    // The debouncing listener ignores clicks that come in quick succession before passing them to
    // onClick.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivTitled = Utils.findRequiredViewAsType(view, R.id.iv_titled, "field 'ivTitled'", TextView.class);
    target.ivSeekbar = Utils.findRequiredViewAsType(view, R.id.iv_seekbar, "field 'ivSeekbar'", VerticalSeekBar.class);
    view2 = Utils.findRequiredView(view, R.id.zoom_add, "method 'onClick'");
    view7f09056c = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.zoom_j, "method 'onClick'");
    view7f09056d = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PublicFenceSelectMapActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.btnNext = null;
    target.ivTitled = null;
    target.ivSeekbar = null;

    view7f090080.setOnClickListener(null);
    view7f090080 = null;
    view7f09056c.setOnClickListener(null);
    view7f09056c = null;
    view7f09056d.setOnClickListener(null);
    view7f09056d = null;
  }
}
