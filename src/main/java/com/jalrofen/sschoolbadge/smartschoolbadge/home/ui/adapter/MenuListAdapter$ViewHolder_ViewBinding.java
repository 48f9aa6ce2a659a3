/*
 * Connects a MenuListAdapter row holder to its icon, name and new-message dot, and later releases
 * them. The constructor looks each view up by id in the row and throws if one is missing. unbind
 * nulls the same three fields and may run only once.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class MenuListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenuListAdapter.ViewHolder target;

  public MenuListAdapter$ViewHolder_ViewBinding(MenuListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The dot is taken as a plain View with no type check, since only its visibility is changed.
    target.vInfoPoint = Utils.findRequiredView(source, R.id.v_info_point, "field 'vInfoPoint'");
  }

  @Override
  public void unbind() {
    MenuListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.vInfoPoint = null;
  }
}
