/*
 * Binds the four text views of one comment row to the comment holder's fields and releases them in
 * unbind. It uses the same lookup-then-null scheme as the feed row binding. A comment layout
 * missing any of these ids fails at construction, and calling unbind twice throws.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class HomeFragment$FrdCommentAdapter$FrdCommentViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.FrdCommentAdapter.FrdCommentViewHolder target;

  public HomeFragment$FrdCommentAdapter$FrdCommentViewHolder_ViewBinding(HomeFragment.FrdCommentAdapter.FrdCommentViewHolder target,
      View source) {
    this.target = target;

    target.tvReviewerName = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_name, "field 'tvReviewerName'", TextView.class);
    target.tvCommentHui = Utils.findRequiredViewAsType(source, R.id.tv_comment_hui, "field 'tvCommentHui'", TextView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment.FrdCommentAdapter.FrdCommentViewHolder target = this.target;
    // target is read once and cleared before the fields are nulled, so a repeated unbind finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReviewerName = null;
    target.tvCommentHui = null;
    target.tvCommentName = null;
    target.tvContent = null;
  }
}
