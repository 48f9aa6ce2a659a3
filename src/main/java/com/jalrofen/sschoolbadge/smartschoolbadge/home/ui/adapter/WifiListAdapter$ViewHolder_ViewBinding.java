/*
 * Binds a WifiListAdapter.ViewHolder's title, MAC text and checkbox to views found by id in the
 * row view, and sets all three fields back to null in unbind.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class WifiListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WifiListAdapter.ViewHolder target;

  public WifiListAdapter$ViewHolder_ViewBinding(WifiListAdapter.ViewHolder target, View source
      ) {
    this.target = target;

    // Each required lookup fails at once if its id is missing from the layout or has another view
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tvMac'", TextView.class);
    target.cbTv = Utils.findRequiredViewAsType(source, R.id.cb_tv, "field 'cbTv'", CheckBox.class);
  }

  @Override
  public void unbind() {
    WifiListAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMac = null;
    target.cbTv = null;
  }
}
