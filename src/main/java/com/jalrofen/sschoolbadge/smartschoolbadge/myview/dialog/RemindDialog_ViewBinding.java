/*
 * Binds a RemindDialog's cancel and confirm TextViews to its fields by looking them up in a view
 * tree, and nulls them on unbind.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class RemindDialog_ViewBinding implements Unbinder {
    private RemindDialog target;

    public RemindDialog_ViewBinding(RemindDialog target) {
        // Searches the dialog window's decor view, so the layout holding both views must already
        // be in place.
        this(target, target.getWindow().getDecorView());
    }

    public RemindDialog_ViewBinding(RemindDialog target, View source) {
        this.target = target;

        target.mCancleTv = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'mCancleTv'", TextView.class);
        target.mComplateTv = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mComplateTv'", TextView.class);
    }

    @Override
    public void unbind() {
        RemindDialog target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCancleTv = null;
        target.mComplateTv = null;
    }
}
