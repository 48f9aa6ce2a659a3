/*
 * Binds the portrait and name views of a whitelist row holder by id and clears both on unbind.
 * Unbind can run only once, because the target is dropped on the first call.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;

public class WhitelistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WhitelistAdapter.ViewHolder target;

  public WhitelistAdapter$ViewHolder_ViewBinding(WhitelistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The portrait must be a CircleImageView in the layout. A missing or differently typed view
    // raises an exception that names the field.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    WhitelistAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes any later unbind throw at the check above.
    this.target = null;

    target.ivPortrait = null;
    target.tvName = null;
  }
}
