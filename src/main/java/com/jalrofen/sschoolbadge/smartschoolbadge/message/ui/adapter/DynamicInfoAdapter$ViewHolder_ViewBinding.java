/*
 * Fills the four view fields of a DynamicInfoAdapter row holder from the row's view, and clears
 * them again in unbind. ButterKnife.bind in the holder's constructor finds this class from the
 * holder's binary name, which is why the name contains the $ separator. Each lookup fails when the
 * id is absent or the view has another type.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;

public class DynamicInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicInfoAdapter.ViewHolder target;

  public DynamicInfoAdapter$ViewHolder_ViewBinding(DynamicInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvGree = Utils.findRequiredViewAsType(source, R.id.tv_gree, "field 'tvGree'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicInfoAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tvName = null;
    target.tvMsg = null;
    target.tvGree = null;
  }
}
