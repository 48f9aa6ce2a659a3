/*
 * Butter Knife view binding for WheelClassDialog: it looks up the four required views by id,
 * assigns them to the dialog's fields, and unbind sets those fields back to null.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.weigan.loopview.LoopView;

public class WheelClassDialog_ViewBinding implements Unbinder {
    private WheelClassDialog target;

    public WheelClassDialog_ViewBinding(WheelClassDialog target) {
        // Searches the window's decor view, so the content view must be set first or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public WheelClassDialog_ViewBinding(WheelClassDialog target, View source) {
        this.target = target;
        target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        target.tvComplate = Utils.findRequiredViewAsType(source, R.id.tv_complate, "field 'tvComplate'", TextView.class);
        target.lvWheel = Utils.findRequiredViewAsType(source, R.id.lv_wheel, "field 'lvWheel'", LoopView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    public void unbind() {
        WheelClassDialog target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancle = null;
        target.tvComplate = null;
        target.lvWheel = null;
        target.tvTip = null;
    }
}
