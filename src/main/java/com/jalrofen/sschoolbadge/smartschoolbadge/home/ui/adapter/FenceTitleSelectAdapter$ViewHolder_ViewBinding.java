/*
 * Connects a FenceTitleSelectAdapter row holder to the views of its row, and later releases them.
 * The constructor finds each view by id in the row, casts it and stores it in the holder, and
 * throws if an id is missing. unbind sets the same three fields to null.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class FenceTitleSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FenceTitleSelectAdapter.ViewHolder target;

  public FenceTitleSelectAdapter$ViewHolder_ViewBinding(FenceTitleSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lin_ben_ont = Utils.findRequiredViewAsType(source, R.id.lin_ben_ont, "field 'lin_ben_ont'", LinearLayout.class);
    target.cbTv = Utils.findRequiredViewAsType(source, R.id.cb_tv, "field 'cbTv'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FenceTitleSelectAdapter.ViewHolder target = this.target;
    // Clearing target first means a second unbind finds null and throws, so the fields are never
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lin_ben_ont = null;
    target.cbTv = null;
  }
}
