/*
 * Connects a MyElectonicFenceListAdapter row holder to the five views of a fence row: the head
 * image, name text, time text, switch image and join text. The constructor finds each view by its
 * id, casts it, and throws if one is missing. unbind nulls the same five fields and may run only
 * once per binding.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class MyElectonicFenceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyElectonicFenceListAdapter.ViewHolder target;

  public MyElectonicFenceListAdapter$ViewHolder_ViewBinding(MyElectonicFenceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.User_item_head = Utils.findRequiredViewAsType(source, R.id.user_item_head, "field 'User_item_head'", ImageView.class);
    target.User_item_calss = Utils.findRequiredViewAsType(source, R.id.user_item_calss, "field 'User_item_calss'", TextView.class);
    // Useritemren is bound to id user_item_ren, which the adapter fills with the fence's time
    // range.
    target.Useritemren = Utils.findRequiredViewAsType(source, R.id.user_item_ren, "field 'Useritemren'", TextView.class);
    target.userItemCheckbox = Utils.findRequiredViewAsType(source, R.id.user_item_checkbox, "field 'userItemCheckbox'", ImageView.class);
    target.userItemJoin = Utils.findRequiredViewAsType(source, R.id.user_item_join, "field 'userItemJoin'", TextView.class);
  }

  @Override
  public void unbind() {
    MyElectonicFenceListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.User_item_head = null;
    target.User_item_calss = null;
    target.Useritemren = null;
    target.userItemCheckbox = null;
    target.userItemJoin = null;
  }
}
