/*
 * Connects a LocationModelActivity to its layout. The constructor finds the list and the complete
 * button under the given root view and stores them in the activity's fields. It routes button
 * clicks to onViewClicked through ButterKnife's debouncing listener, which drops rapid repeat
 * taps. unbind undoes this once, clearing the fields and the listener; a second call throws
 * because target is already null.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class LocationModelActivity_ViewBinding implements Unbinder {
  private LocationModelActivity target;

  private View tvCompleteView;

  public LocationModelActivity_ViewBinding(LocationModelActivity target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LocationModelActivity_ViewBinding(final LocationModelActivity target, View source) {
    this.target = target;

    View view;
    target.rvModel = Utils.findRequiredViewAsType(source, R.id.rv_model, "field 'rvModel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LocationModelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvModel = null;
    target.tvComplete = null;

    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
