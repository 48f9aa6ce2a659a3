/*
 * Connects a WecharInfoActivity to its layout by looking up each bound view, storing it on the
 * activity and on itself, and attaching click listeners on view_1 to view_4 that all forward to
 * onViewClicked. unbind reverses this, nulling the activity fields and removing the listeners, and
 * works only once.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;

public class WecharInfoActivity_ViewBinding implements Unbinder {
  private WecharInfoActivity target;

  private View view2;

  private View view3;

  private View view4;

  private View view1;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be
   * set.
   */
  public WecharInfoActivity_ViewBinding(WecharInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WecharInfoActivity_ViewBinding(final WecharInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent from the
    // layout, instead of leaving a null field.
    target.nameInfo = Utils.findRequiredViewAsType(source, R.id.name_info, "field 'nameInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_2, "field 'view2' and method 'onViewClicked'");
    target.view2 = view;
    view2 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the photo row shows
    // the menu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iconInfo = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'iconInfo'", CircleImageView.class);
    target.view2Bg = Utils.findRequiredView(source, R.id.view_2_bg, "field 'view2Bg'");
    view = Utils.findRequiredView(source, R.id.view_3, "field 'view3' and method 'onViewClicked'");
    target.view3 = view;
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_4, "field 'view4' and method 'onViewClicked'");
    target.view4 = view;
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // view_1 has no activity field; it is kept here only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.view_1, "method 'onViewClicked'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WecharInfoActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameInfo = null;
    target.view2 = null;
    target.iconInfo = null;
    target.view2Bg = null;
    target.view3 = null;
    target.view4 = null;

    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view1.setOnClickListener(null);
    view1 = null;
  }
}
