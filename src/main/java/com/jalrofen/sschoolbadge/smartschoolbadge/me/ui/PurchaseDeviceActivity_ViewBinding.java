/*
 * Assigns PurchaseDeviceActivity's view fields from a root view and sends clicks on six views to
 * its onClick, keeping each clickable view so unbind can remove its listener. Required lookups
 * throw when a view id is missing from the layout. unbind nulls the fields and listeners and may
 * run only once.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class PurchaseDeviceActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings are already
     * gone.
     */
    private PurchaseDeviceActivity target;

    private View relatView;
    private View nextView;
    private View schoolBgView;
    private View wearerBgView;
    private View relationBgView;
    private View relView;

    public PurchaseDeviceActivity_ViewBinding(PurchaseDeviceActivity target) {
        // Uses the window's decor view as the root, so every id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public PurchaseDeviceActivity_ViewBinding(final PurchaseDeviceActivity target, View source) {
        this.target = target;

        View view;
        target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
        target.tvWearer = Utils.findRequiredViewAsType(source, R.id.tv_wearer, "field 'tvWearer'", TextView.class);
        target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
        target.tvRelationxm = Utils.findRequiredViewAsType(source, R.id.tv_relationxm, "field 'tvRelationxm'", EditText.class);
        target.tvRelationphone = Utils.findRequiredViewAsType(source, R.id.tv_relationphone, "field 'tvRelationphone'", EditText.class);
        // tv_relat is both a field and a click source, so the view is found once, cast to
        // CheckBox, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_relat, "field 'tvRelat' and method 'onClick'");
        target.tvRelat = Utils.castView(view, R.id.tv_relat, "field 'tvRelat'", CheckBox.class);
        relatView = view;
        // ButterKnife's debouncing listener drops a click that follows another too quickly, so a
        // double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The three background views are only click sources; no field gets them, so only the kept
        // reference allows their listener to be removed.
        view = Utils.findRequiredView(source, R.id.v_school_bg, "method 'onClick'");
        schoolBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_wearer_bg, "method 'onClick'");
        wearerBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_relation_bg, "method 'onClick'");
        relationBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rel, "method 'onClick'");
        relView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PurchaseDeviceActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSchool = null;
        target.tvWearer = null;
        target.tvRelation = null;
        target.tvRelationxm = null;
        target.tvRelationphone = null;
        target.tvRelat = null;
        target.tvNext = null;

        // Listeners are removed so the views stop holding references to this activity after
        // unbind.
        relatView.setOnClickListener(null);
        relatView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        schoolBgView.setOnClickListener(null);
        schoolBgView = null;
        wearerBgView.setOnClickListener(null);
        wearerBgView = null;
        relationBgView.setOnClickListener(null);
        relationBgView = null;
        relView.setOnClickListener(null);
        relView = null;
    }
}
