/*
 * ButterKnife binding for ElectronicFenceActivity. It finds tabLayout and viewPager by id under
 * the decor view or a given root and stores them on the activity. unbind nulls both views and
 * drops the target.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.MyViewPager;

public class ElectronicFenceActivity_ViewBinding implements Unbinder {
    private ElectronicFenceActivity target;

    public ElectronicFenceActivity_ViewBinding(ElectronicFenceActivity target) {
        // The decor view holds the layout only after setContentView, so binding must come after
        // that call.
        this(target, target.getWindow().getDecorView());
    }

    public ElectronicFenceActivity_ViewBinding(ElectronicFenceActivity target, View source) {
        this.target = target;

        // Each lookup throws with the field name if the id is missing, so the layout and these
        // fields must stay in step.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
    }

    @Override
    public void unbind() {
        ElectronicFenceActivity target = this.target;
        // Calling unbind a second time throws rather than passing silently.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
