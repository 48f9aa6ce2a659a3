/*
 * Binds a location-select row holder's name, address, selected icon and clickable container to
 * views under the given source, and clears them all on unbind.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class LocationSelectAdatper$ViewHolder_ViewBinding implements Unbinder {
  private LocationSelectAdatper.ViewHolder target;

  public LocationSelectAdatper$ViewHolder_ViewBinding(LocationSelectAdatper.ViewHolder target,
      View source) {
    this.target = target;

    target.wechatPioName = Utils.findRequiredViewAsType(source, R.id.wechat_pio_name, "field 'wechatPioName'", TextView.class);
    target.wechatPioAdder = Utils.findRequiredViewAsType(source, R.id.wechat_pio_adder, "field 'wechatPioAdder'", TextView.class);
    target.wechatPioAdderIcon = Utils.findRequiredViewAsType(source, R.id.wechat_pio_adder_icon, "field 'wechatPioAdderIcon'", ImageView.class);
    // The container is looked up as a ConstraintLayout, so a layout that uses another class for
    // this id fails the type check here.
    target.linSelec = Utils.findRequiredViewAsType(source, R.id.lin_selec, "field 'linSelec'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    LocationSelectAdatper.ViewHolder target = this.target;
    // A null target marks a binding that has already been cleared, so unbind can run successfully
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wechatPioName = null;
    target.wechatPioAdder = null;
    target.wechatPioAdderIcon = null;
    target.linSelec = null;
  }
}
