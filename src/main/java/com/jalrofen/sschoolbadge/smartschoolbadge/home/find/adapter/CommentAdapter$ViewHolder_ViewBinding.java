/*
 * Connects a CommentAdapter.ViewHolder's icon and name fields to the views in its item layout,
 * then clears them again. The constructor looks up both views at once. unbind may run only once: a
 * second call finds the target already null and throws.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.ViewHolder target;

  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class.
    target.wechatMomIcon = Utils.findRequiredViewAsType(source, R.id.wechat_mom_icon, "field 'wechatMomIcon'", ImageView.class);
    target.wechatMomName = Utils.findRequiredViewAsType(source, R.id.wechat_mom_name, "field 'wechatMomName'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wechatMomIcon = null;
    target.wechatMomName = null;
  }
}
