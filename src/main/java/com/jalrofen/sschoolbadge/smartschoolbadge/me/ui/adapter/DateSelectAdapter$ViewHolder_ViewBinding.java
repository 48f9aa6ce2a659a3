/*
 * Attaches the check box and the name text of a selectable list row to
 * DateSelectAdapter.ViewHolder. unbind sets both fields to null, once only.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class DateSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DateSelectAdapter.ViewHolder target;

  public DateSelectAdapter$ViewHolder_ViewBinding(DateSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The view with id iv_portrait must be a CheckBox. Any other type makes this lookup throw
    // IllegalStateException.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", CheckBox.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    DateSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tvName = null;
  }
}
