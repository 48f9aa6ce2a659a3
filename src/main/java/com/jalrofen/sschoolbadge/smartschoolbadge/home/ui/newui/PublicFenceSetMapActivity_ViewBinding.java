/*
 * Connects the activity to its layout by finding the map view and the title text view in the given
 * root view, by default the window's decor view, and assigning them to the activity's fields.
 * unbind clears both fields and works once; a second call throws IllegalStateException because the
 * target has been set to null.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class PublicFenceSetMapActivity_ViewBinding implements Unbinder {
    private PublicFenceSetMapActivity target;

    public PublicFenceSetMapActivity_ViewBinding(PublicFenceSetMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PublicFenceSetMapActivity_ViewBinding(PublicFenceSetMapActivity target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view has a different type.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.ivTitled = Utils.findRequiredViewAsType(source, R.id.iv_titled, "field 'ivTitled'", TextView.class);
    }

    @Override
    public void unbind() {
        PublicFenceSetMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.ivTitled = null;
    }
}
