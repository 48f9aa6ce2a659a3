/*
 * Attaches the tabel and checkbox TextViews of a PublicFenceListAdapter.ViewHolder by resource id
 * when ButterKnife binds the holder, and detaches them in unbind. Each lookup fails with an error
 * naming the field if the row layout lacks the id or the view is not a TextView.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class PublicFenceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PublicFenceListAdapter.ViewHolder target;

  public PublicFenceListAdapter$ViewHolder_ViewBinding(PublicFenceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.userItemTabel = Utils.findRequiredViewAsType(source, R.id.user_item_tabel, "field 'userItemTabel'", TextView.class);
    target.userItemCheckbox = Utils.findRequiredViewAsType(source, R.id.user_item_checkbox, "field 'userItemCheckbox'", TextView.class);
  }

  @Override
  public void unbind() {
    PublicFenceListAdapter.ViewHolder target = this.target;
    // Unbinding twice is rejected because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userItemTabel = null;
    target.userItemCheckbox = null;
  }
}
