/*
 * Looks up the label text view of an ElectronicFencePublicListAdapter row and stores it in the
 * holder; unbind clears it and may run only once.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class ElectronicFencePublicListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ElectronicFencePublicListAdapter.ViewHolder target;

  public ElectronicFencePublicListAdapter$ViewHolder_ViewBinding(
      ElectronicFencePublicListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if the row layout lacks user_item_tabel or it is not a TextView.
    target.userItemTabel = Utils.findRequiredViewAsType(source, R.id.user_item_tabel, "field 'userItemTabel'", TextView.class);
  }

  @Override
  public void unbind() {
    ElectronicFencePublicListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userItemTabel = null;
  }
}
