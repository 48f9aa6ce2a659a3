/*
 * Connects the six views of a school message row to the holder's fields when built, and sets them
 * back to null on unbind. The target reference is dropped on the first unbind, so a second call
 * throws instead of touching the holder again.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class SchoolListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SchoolListAdapter.ViewHolder target;

  public SchoolListAdapter$ViewHolder_ViewBinding(SchoolListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each view is looked up by id in the row and cast to its declared type. A missing id or a
    // different view type raises an exception that names the field, so a layout change is caught
    // when the row is first bound.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivNewmsg = Utils.findRequiredViewAsType(source, R.id.iv_newmsg, "field 'ivNewmsg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAbstract = Utils.findRequiredViewAsType(source, R.id.tv_abstract, "field 'tvAbstract'", TextView.class);
    target.tvSchoolname = Utils.findRequiredViewAsType(source, R.id.tv_schoolname, "field 'tvSchoolname'", TextView.class);
  }

  @Override
  public void unbind() {
    SchoolListAdapter.ViewHolder target = this.target;
    // This null check is what makes unbind usable only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivTitle = null;
    target.ivNewmsg = null;
    target.tvTitle = null;
    target.tvAbstract = null;
    target.tvSchoolname = null;
  }
}
