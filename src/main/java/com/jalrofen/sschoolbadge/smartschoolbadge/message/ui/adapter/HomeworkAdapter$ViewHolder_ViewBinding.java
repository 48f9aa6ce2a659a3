/*
 * Fills HomeworkAdapter row holder fields (title, time, abstract and image view) from the row's
 * view, and clears them in unbind. ButterKnife.bind in the holder's constructor locates this class
 * from the holder's binary name with its $ separator. A missing id or a wrong view type makes the
 * lookup fail.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class HomeworkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeworkAdapter.ViewHolder target;

  public HomeworkAdapter$ViewHolder_ViewBinding(HomeworkAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAbstract = Utils.findRequiredViewAsType(source, R.id.tv_abstract, "field 'tvAbstract'", TextView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeworkAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvAbstract = null;
    target.ivContent = null;
  }
}
