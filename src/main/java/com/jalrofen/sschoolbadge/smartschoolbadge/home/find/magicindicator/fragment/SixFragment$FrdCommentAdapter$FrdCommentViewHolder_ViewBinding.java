/*
 * Attaches the four text views of one comment row to its view holder by resource id, and clears
 * them again on unbind; a second unbind throws.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class SixFragment$FrdCommentAdapter$FrdCommentViewHolder_ViewBinding implements Unbinder {
    private SixFragment.FrdCommentAdapter.FrdCommentViewHolder target;

    public SixFragment$FrdCommentAdapter$FrdCommentViewHolder_ViewBinding(SixFragment.FrdCommentAdapter.FrdCommentViewHolder target,
                                                                          View source) {
        this.target = target;

        // Each id must exist in the comment row layout with a TextView there, or binding throws
        // and names the field from the quoted description.
        target.tvReviewerName = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_name, "field 'tvReviewerName'", TextView.class);
        target.tvCommentHui = Utils.findRequiredViewAsType(source, R.id.tv_comment_hui, "field 'tvCommentHui'", TextView.class);
        target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SixFragment.FrdCommentAdapter.FrdCommentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first marks the binding as used; the null check above tests exactly
        // this on a repeat call.
        this.target = null;

        target.tvReviewerName = null;
        target.tvCommentHui = null;
        target.tvCommentName = null;
        target.tvContent = null;
    }
}
