/*
 * Binds the three views of a track row to the fields of a TrackListAdapter.ViewHolder by looking
 * each one up by id in the row view, and sets those fields back to null in unbind.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class TrackListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrackListAdapter.ViewHolder target;

  public TrackListAdapter$ViewHolder_ViewBinding(TrackListAdapter.ViewHolder target, View source
      ) {
    this.target = target;

    // findRequiredViewAsType fails right away if the id is missing from the layout or the view has
    // another type, so a layout change breaks here at bind time.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
  }

  @Override
  public void unbind() {
    TrackListAdapter.ViewHolder target = this.target;
    // The target is read and cleared before the fields, so a second unbind finds null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvTime = null;
    target.ivLocation = null;
  }
}
