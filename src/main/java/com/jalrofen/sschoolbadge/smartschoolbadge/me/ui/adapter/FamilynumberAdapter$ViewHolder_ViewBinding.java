/*
 * Attaches the circular portrait image and the name text of a family number row to
 * FamilynumberAdapter.ViewHolder. unbind sets both fields back to null, and a second call throws.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;

public class FamilynumberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FamilynumberAdapter.ViewHolder target;

  public FamilynumberAdapter$ViewHolder_ViewBinding(FamilynumberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // iv_portrait must be a CircleImageView in this layout. A different view type makes
    // findRequiredViewAsType throw IllegalStateException.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilynumberAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tvName = null;
  }
}
