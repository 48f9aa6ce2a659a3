/*
 * Binds the name, introduction and check-mark fields of a location-model row holder to views under
 * the given source, and nulls them again on unbind. A second unbind throws IllegalStateException,
 * because the target is already null by then.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class LocationModelListAdatper$ViewHolder_ViewBinding implements Unbinder {
  private LocationModelListAdatper.ViewHolder target;

  public LocationModelListAdatper$ViewHolder_ViewBinding(LocationModelListAdatper.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, fails here with an IllegalStateException that
    // names the quoted field.
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tv_model_name, "field 'tvModelName'", TextView.class);
    target.tvModelIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_model_introduce, "field 'tvModelIntroduce'", TextView.class);
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'ivChecked'", ImageView.class);
  }

  @Override
  public void unbind() {
    LocationModelListAdatper.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModelName = null;
    target.tvModelIntroduce = null;
    target.ivChecked = null;
  }
}
