/*
 * Looks up the portrait, name, message and tvGree views of a dynamic list row in a source view and
 * stores them in the holder; unbind nulls those fields and may run only once.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.business.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;

public class DynamicfragAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicfragAdapter.ViewHolder target;

  public DynamicfragAdapter$ViewHolder_ViewBinding(DynamicfragAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookups: a missing id or a view of another type raises an error naming the field
    // given here.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvGree = Utils.findRequiredViewAsType(source, R.id.tv_gree, "field 'tvGree'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicfragAdapter.ViewHolder target = this.target;
    // Nulling target first is what makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tvName = null;
    target.tvMsg = null;
    target.tvGree = null;
  }
}
