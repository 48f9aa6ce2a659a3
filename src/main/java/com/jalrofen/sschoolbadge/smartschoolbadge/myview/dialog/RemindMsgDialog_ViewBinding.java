/*
 * Extends the base dialog binding so that it also finds a RemindMsgDialog's title and message
 * TextViews in the same view tree.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class RemindMsgDialog_ViewBinding extends RemindDialog_ViewBinding {
    private RemindMsgDialog target;

    public RemindMsgDialog_ViewBinding(RemindMsgDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public RemindMsgDialog_ViewBinding(RemindMsgDialog target, View source) {
        // The parent binds the cancel and confirm views first, so a missing one fails before these
        // lookups run.
        super(target, source);
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'mMsgTv'", TextView.class);
    }

    @Override
    public void unbind() {
        RemindMsgDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mMsgTv = null;

        // The subclass fields are cleared first; the parent then clears the cancel and confirm
        // fields through its own target reference.
        super.unbind();
    }
}
