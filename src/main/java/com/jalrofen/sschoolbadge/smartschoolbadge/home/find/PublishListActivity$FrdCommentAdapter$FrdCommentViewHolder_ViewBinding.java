/*
 * ButterKnife binder for one comment row. It finds the reviewer name, reply marker, replied-to
 * name and content text views, stores them on a FrdCommentViewHolder, and clears them again on
 * unbind.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class PublishListActivity$FrdCommentAdapter$FrdCommentViewHolder_ViewBinding implements Unbinder {
  private PublishListActivity.FrdCommentAdapter.FrdCommentViewHolder target;

  /**
   * A missing or wrongly typed view throws here, so the comment row layout must hold all four ids.
   */
  public PublishListActivity$FrdCommentAdapter$FrdCommentViewHolder_ViewBinding(
      PublishListActivity.FrdCommentAdapter.FrdCommentViewHolder target, View source) {
    this.target = target;

    target.tvReviewerName = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_name, "field 'tvReviewerName'", TextView.class);
    target.tvCommentHui = Utils.findRequiredViewAsType(source, R.id.tv_comment_hui, "field 'tvCommentHui'", TextView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PublishListActivity.FrdCommentAdapter.FrdCommentViewHolder target = this.target;
    // unbind works one time; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReviewerName = null;
    target.tvCommentHui = null;
    target.tvCommentName = null;
    target.tvContent = null;
  }
}
