/*
 * Wires the two views of a MyHomeIconAdapter.ViewHolder to its row. The constructor finds the
 * image by R.id.fiv and the label by R.id.name_tv, and unbind clears both fields again.
 * ButterKnife.bind in the holder's constructor creates this object.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class MyHomeIconAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyHomeIconAdapter.ViewHolder target;

  public MyHomeIconAdapter$ViewHolder_ViewBinding(MyHomeIconAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.fiv, "field 'mImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyHomeIconAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.nameTv = null;
  }
}
