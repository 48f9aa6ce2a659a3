/*
 * Binds the member row holder's portrait, name, phone, manager tag, and the content, delete and
 * right views to ids under the given source, then nulls them all on unbind. Each lookup throws
 * IllegalStateException naming the quoted field when an id is missing or has the wrong class. A
 * second unbind throws, because the target is already cleared.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class MemberListAdatper$ViewHolder_ViewBinding implements Unbinder {
  private MemberListAdatper.ViewHolder target;

  public MemberListAdatper$ViewHolder_ViewBinding(MemberListAdatper.ViewHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'", TextView.class);
    // content and right are both required as LinearLayout, so a layout that uses another class for
    // either one fails here.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MemberListAdatper.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvManager = null;
    target.content = null;
    target.tvDelete = null;
    target.right = null;
  }
}
