/*
 * Connects the single date TextView of a RecordDateAdapter.ViewHolder to R.id.item_date and clears
 * it on unbind. A missing or wrongly typed view makes the lookup fail with an error naming
 * item_date.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class RecordDateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecordDateAdapter.ViewHolder target;

  public RecordDateAdapter$ViewHolder_ViewBinding(RecordDateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.item_date = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'item_date'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordDateAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_date = null;
  }
}
