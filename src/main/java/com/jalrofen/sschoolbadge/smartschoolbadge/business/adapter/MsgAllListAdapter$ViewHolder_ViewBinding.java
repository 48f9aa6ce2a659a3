/*
 * Looks up the icon, title, content and content area views of a message row in a source view and
 * stores them in the holder's fields; unbind nulls them and may run only once per instance.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.business.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;

public class MsgAllListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MsgAllListAdapter.ViewHolder target;

  public MsgAllListAdapter$ViewHolder_ViewBinding(MsgAllListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type raises an error quoting the
    // field name given here.
    target.civImg = Utils.findRequiredViewAsType(source, R.id.civ_img, "field 'civImg'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.contentLoca = Utils.findRequiredViewAsType(source, R.id.content_loca, "field 'contentLoca'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MsgAllListAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civImg = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.contentLoca = null;
  }
}
