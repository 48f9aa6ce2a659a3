/*
 * Binds the four text views of one comment row to its holder's fields by id and nulls them on
 * unbind. unbind works once, then throws because the target is gone.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class FourFragment$FrdCommentAdapter$FrdCommentViewHolder_ViewBinding implements Unbinder {
  private FourFragment.FrdCommentAdapter.FrdCommentViewHolder target;

  public FourFragment$FrdCommentAdapter$FrdCommentViewHolder_ViewBinding(FourFragment.FrdCommentAdapter.FrdCommentViewHolder target,
      View source) {
    this.target = target;

    // Each id must be present in the comment row and be a TextView. The quoted name labels the
    // error if it is not.
    target.tvReviewerName = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_name, "field 'tvReviewerName'", TextView.class);
    target.tvCommentHui = Utils.findRequiredViewAsType(source, R.id.tv_comment_hui, "field 'tvCommentHui'", TextView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    FourFragment.FrdCommentAdapter.FrdCommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target here is what makes any later unbind call fail the null check above.
    this.target = null;

    target.tvReviewerName = null;
    target.tvCommentHui = null;
    target.tvCommentName = null;
    target.tvContent = null;
  }
}
