/*
 * Binds the fragment's rvMessage field to the R.id.rv_message view, failing if the layout lacks
 * that view, and clears the field again on unbind.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.business.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class CheckWorkFragment_ViewBinding implements Unbinder {
  private CheckWorkFragment target;

  public CheckWorkFragment_ViewBinding(CheckWorkFragment target, View source) {
    this.target = target;

    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckWorkFragment target = this.target;
    // Because target is nulled after the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessage = null;
  }
}
