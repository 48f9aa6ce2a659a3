/*
 * Binds the activity's panorama field to the view with id panorama and clears it again on unbind.
 * Construction does the lookup; unbind may run once.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.pano;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class PanoActivity_ViewBinding implements Unbinder {
    private PanoActivity target;

    public PanoActivity_ViewBinding(PanoActivity target) {
        // Without an explicit root, the lookup searches the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PanoActivity_ViewBinding(PanoActivity target, View source) {
        this.target = target;

        target.mPanoView = Utils.findRequiredViewAsType(source, R.id.panorama, "field 'mPanoView'", PanoramaView.class);
    }

    @Override
    public void unbind() {
        PanoActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPanoView = null;
    }
}
