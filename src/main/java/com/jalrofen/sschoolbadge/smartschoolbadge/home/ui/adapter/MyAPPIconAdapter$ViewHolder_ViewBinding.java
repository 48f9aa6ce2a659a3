/*
 * Connects a MyAPPIconAdapter row holder to its image, name and delete-icon views, and later
 * releases them. The constructor finds each view by id in the row and casts it. unbind nulls the
 * same three fields and may run only once.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class MyAPPIconAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyAPPIconAdapter.ViewHolder target;

  public MyAPPIconAdapter$ViewHolder_ViewBinding(MyAPPIconAdapter.ViewHolder target, View source) {
    this.target = target;

    // The image field is bound to the view with id fiv, not to an id named after the field.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.fiv, "field 'mImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.mIvDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIvDel'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyAPPIconAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.nameTv = null;
    target.mIvDel = null;
  }
}
