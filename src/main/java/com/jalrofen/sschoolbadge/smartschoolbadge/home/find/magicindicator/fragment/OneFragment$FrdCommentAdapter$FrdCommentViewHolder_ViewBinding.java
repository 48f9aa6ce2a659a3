/*
 * Fills the four text fields of a comment-row holder with views found by id in the row layout, and
 * clears them on unbind. A missing or wrongly typed view makes the constructor throw, and a second
 * unbind throws IllegalStateException.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class OneFragment$FrdCommentAdapter$FrdCommentViewHolder_ViewBinding implements Unbinder {
  private OneFragment.FrdCommentAdapter.FrdCommentViewHolder target;

  public OneFragment$FrdCommentAdapter$FrdCommentViewHolder_ViewBinding(
      OneFragment.FrdCommentAdapter.FrdCommentViewHolder target, View source) {
    this.target = target;

    target.tvReviewerName = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_name, "field 'tvReviewerName'", TextView.class);
    target.tvCommentHui = Utils.findRequiredViewAsType(source, R.id.tv_comment_hui, "field 'tvCommentHui'", TextView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    OneFragment.FrdCommentAdapter.FrdCommentViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReviewerName = null;
    target.tvCommentHui = null;
    target.tvCommentName = null;
    target.tvContent = null;
  }
}
