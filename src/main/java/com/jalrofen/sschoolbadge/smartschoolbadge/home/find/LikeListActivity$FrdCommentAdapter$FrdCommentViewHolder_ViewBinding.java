/*
 * Connects the four text views of one comment row to the fields of the comment adapter's holder.
 * The constructor fills them from the row's root view. unbind clears them, and any later unbind
 * throws IllegalStateException.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class LikeListActivity$FrdCommentAdapter$FrdCommentViewHolder_ViewBinding implements Unbinder {
  private LikeListActivity.FrdCommentAdapter.FrdCommentViewHolder target;

  public LikeListActivity$FrdCommentAdapter$FrdCommentViewHolder_ViewBinding(
      LikeListActivity.FrdCommentAdapter.FrdCommentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the comment row or is not a TextView. The
    // quoted text names the field in that message, so every one of these ids must be in the
    // comment row layout.
    target.tvReviewerName = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_name, "field 'tvReviewerName'", TextView.class);
    target.tvCommentHui = Utils.findRequiredViewAsType(source, R.id.tv_comment_hui, "field 'tvCommentHui'", TextView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    LikeListActivity.FrdCommentAdapter.FrdCommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReviewerName = null;
    target.tvCommentHui = null;
    target.tvCommentName = null;
    target.tvContent = null;
  }
}
