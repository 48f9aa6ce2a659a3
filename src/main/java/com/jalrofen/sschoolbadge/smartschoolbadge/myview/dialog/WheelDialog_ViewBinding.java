/*
 * Finds the four views of WheelDialog by id and stores them in its package-visible fields; unbind
 * clears them again. The one-argument constructor searches the dialog window's decor view, so the
 * dialog's content view must be set before binding. findRequiredViewAsType throws if a view is
 * missing or has the wrong type.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.weigan.loopview.LoopView;

public class WheelDialog_ViewBinding implements Unbinder {
    private WheelDialog target;

    public WheelDialog_ViewBinding(WheelDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public WheelDialog_ViewBinding(WheelDialog target, View source) {
        this.target = target;

        target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        target.tvComplate = Utils.findRequiredViewAsType(source, R.id.tv_complate, "field 'tvComplate'", TextView.class);
        target.lvWheel = Utils.findRequiredViewAsType(source, R.id.lv_wheel, "field 'lvWheel'", LoopView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    public void unbind() {
        WheelDialog target = this.target;
        // target is cleared after the first call, so a second unbind throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancle = null;
        target.tvComplate = null;
        target.lvWheel = null;
        target.tvTip = null;
    }
}
