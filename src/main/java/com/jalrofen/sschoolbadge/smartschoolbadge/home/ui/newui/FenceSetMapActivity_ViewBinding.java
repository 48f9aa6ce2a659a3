/*
 * Wires FenceSetMapActivity's view fields to views found under a root view and sends clicks on
 * five of them to the activity's single onClick handler. The constructor looks up each required id
 * and casts it to the field's type. For each clickable view it also stores the view in one of
 * view1 to view5, so unbind can later detach its listener. unbind must run once after binding: it
 * nulls the activity's view fields, removes the listeners, and throws if called again.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.VerticalSeekBar;

public class FenceSetMapActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private FenceSetMapActivity target;

  /**
   * view1 to view5 hold the clickable views only so unbind can remove their listeners; view1 is
   * btn_makesure.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  public FenceSetMapActivity_ViewBinding(FenceSetMapActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set;
    // otherwise a required id is not found and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public FenceSetMapActivity_ViewBinding(final FenceSetMapActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    // One lookup serves both the field cast and the listener, so the field and the clickable view
    // are the same object.
    view = Utils.findRequiredView(source, R.id.btn_makesure, "field 'btnMakesure' and method 'onClick'");
    target.btnMakesure = Utils.castView(view, R.id.btn_makesure, "field 'btnMakesure'", Button.class);
    view1 = view;
    // The debouncing listener drops a second click that arrives before its reset runs on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clean, "field 'btnClean' and method 'onClick'");
    target.btnClean = Utils.castView(view, R.id.btn_clean, "field 'btnClean'", Button.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivTitled = Utils.findRequiredViewAsType(source, R.id.iv_titled, "field 'ivTitled'", TextView.class);
    target.ivSeekbar = Utils.findRequiredViewAsType(source, R.id.iv_seekbar, "field 'ivSeekbar'", VerticalSeekBar.class);
    target.linSeekbar = Utils.findRequiredViewAsType(source, R.id.lin_seekbar, "field 'linSeekbar'", LinearLayout.class);
    // zoom_add and zoom_j have no field on the activity; they are looked up only to attach a click
    // listener.
    view = Utils.findRequiredView(source, R.id.zoom_add, "method 'onClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom_j, "method 'onClick'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FenceSetMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.btnMakesure = null;
    target.btnNext = null;
    target.btnClean = null;
    target.ivTitled = null;
    target.ivSeekbar = null;
    target.linSeekbar = null;

    // Each listener captures target, so removing them stops these views from keeping the activity
    // reachable.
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
  }
}
