/*
 * Binds TrackListActivity's recyclerView field from the window's decor view. The lookup throws if
 * the id is missing.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class TrackListActivity_ViewBinding implements Unbinder {
  private TrackListActivity target;

  public TrackListActivity_ViewBinding(TrackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrackListActivity_ViewBinding(TrackListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the target is cleared on the first call.
    TrackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
