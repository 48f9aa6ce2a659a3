/*
 * Binds TrackActivity's ButterKnife fields by view id and wires the list icon's click to
 * onViewClicked through a debouncing listener. unbind clears the same fields and that listener,
 * and a second call throws IllegalStateException.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class TrackActivity_ViewBinding implements Unbinder {
  private TrackActivity target;

  private View view2131296699;

  public TrackActivity_ViewBinding(TrackActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public TrackActivity_ViewBinding(final TrackActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The list icon is looked up once and used both as the ivList field and as the click source.
    // Each required lookup throws if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.iv_list, "field 'ivList' and method 'onViewClicked'");
    target.ivList = Utils.castView(view, R.id.iv_list, "field 'ivList'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvTrackTime = Utils.findRequiredViewAsType(source, R.id.tv_trackdetail_time, "field 'tvTrackTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackActivity target = this.target;
    // A null target means unbind already ran, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tvAddress = null;
    target.ivList = null;
    target.llAddress = null;
    target.tvTrackTime = null;

    view2131296699.setOnClickListener(null);
    view2131296699 = null;
  }
}
