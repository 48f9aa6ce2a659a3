/*
 * Connects a comment row's holder to its four text views by id, and clears them on unbind. A
 * second unbind throws IllegalStateException.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class OtherFragment$FrdCommentAdapter$FrdCommentViewHolder_ViewBinding implements Unbinder {
    private OtherFragment.FrdCommentAdapter.FrdCommentViewHolder target;

    @UiThread
    public OtherFragment$FrdCommentAdapter$FrdCommentViewHolder_ViewBinding(OtherFragment.FrdCommentAdapter.FrdCommentViewHolder target,
            View source) {
        this.target = target;

        // A missing id or a view that is not a TextView makes findRequiredViewAsType throw. The
        // quoted field name identifies the failing view in the error message.
        target.tvReviewerName = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_name, "field 'tvReviewerName'", TextView.class);
        target.tvCommentHui = Utils.findRequiredViewAsType(source, R.id.tv_comment_hui, "field 'tvCommentHui'", TextView.class);
        target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherFragment.FrdCommentAdapter.FrdCommentViewHolder target = this.target;
        // Clearing target before the fields is what makes a repeated unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReviewerName = null;
        target.tvCommentHui = null;
        target.tvCommentName = null;
        target.tvContent = null;
    }
}
