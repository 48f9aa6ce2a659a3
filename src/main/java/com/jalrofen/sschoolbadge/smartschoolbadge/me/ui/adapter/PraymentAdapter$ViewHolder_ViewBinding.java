/*
 * Binds the three views of a payment row holder by id when the binding is built, and sets them
 * back to null on unbind.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class PraymentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PraymentAdapter.ViewHolder target;

  public PraymentAdapter$ViewHolder_ViewBinding(PraymentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the row for the id and casts the result. If the id is missing or the
    // view has another type, it throws an exception that names the field, so a layout mismatch
    // shows up as soon as the row is built.
    target.text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'text'", TextView.class);
    target.tv_text_totle = Utils.findRequiredViewAsType(source, R.id.tv_text_totle, "field 'tv_text_totle'", TextView.class);
    target.lin_bg = Utils.findRequiredViewAsType(source, R.id.lin_bg, "field 'lin_bg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PraymentAdapter.ViewHolder target = this.target;
    // The target is dropped after the first unbind, so a second call finds null and throws instead
    // of clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.tv_text_totle = null;
    target.lin_bg = null;
  }
}
