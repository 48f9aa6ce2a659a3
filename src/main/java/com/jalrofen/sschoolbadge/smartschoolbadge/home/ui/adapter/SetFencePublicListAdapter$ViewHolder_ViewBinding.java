/*
 * Binds the label TextView of a SetFencePublicListAdapter.ViewHolder by R.id.user_item_tabel and
 * releases it in unbind. The lookup fails with an error naming userItemTabel if the layout lacks
 * that view.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class SetFencePublicListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SetFencePublicListAdapter.ViewHolder target;

  public SetFencePublicListAdapter$ViewHolder_ViewBinding(
      SetFencePublicListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userItemTabel = Utils.findRequiredViewAsType(source, R.id.user_item_tabel, "field 'userItemTabel'", TextView.class);
  }

  @Override
  public void unbind() {
    SetFencePublicListAdapter.ViewHolder target = this.target;
    // A repeated unbind is refused, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userItemTabel = null;
  }
}
