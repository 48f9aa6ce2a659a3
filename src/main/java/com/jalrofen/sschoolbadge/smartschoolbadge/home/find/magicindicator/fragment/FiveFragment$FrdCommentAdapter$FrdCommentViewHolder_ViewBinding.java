/*
 * Fills the four text views of one comment row into a
 * FiveFragment.FrdCommentAdapter.FrdCommentViewHolder and clears them again on unbind, which can
 * run only once per binding.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class FiveFragment$FrdCommentAdapter$FrdCommentViewHolder_ViewBinding implements Unbinder {
  private FiveFragment.FrdCommentAdapter.FrdCommentViewHolder target;

  public FiveFragment$FrdCommentAdapter$FrdCommentViewHolder_ViewBinding(
      FiveFragment.FrdCommentAdapter.FrdCommentViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, throws IllegalStateException naming the
    // quoted field when the comment holder is constructed.
    target.tvReviewerName = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_name, "field 'tvReviewerName'", TextView.class);
    target.tvCommentHui = Utils.findRequiredViewAsType(source, R.id.tv_comment_hui, "field 'tvCommentHui'", TextView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    FiveFragment.FrdCommentAdapter.FrdCommentViewHolder target = this.target;
    // Calling unbind twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReviewerName = null;
    target.tvCommentHui = null;
    target.tvCommentName = null;
    target.tvContent = null;
  }
}
