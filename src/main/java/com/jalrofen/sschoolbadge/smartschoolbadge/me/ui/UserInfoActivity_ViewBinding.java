/*
 * Connects UserInfoActivity's annotated fields to views found under a root view, and attaches
 * debouncing click listeners that call target.onClick for v_name, view_1 and civ_head. The three
 * clickable views are also kept in their own fields, so unbind can detach their listeners after
 * clearing the target's fields.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    /**
     * These hold the clickable views so unbind can remove their listeners.
     */
    private View view7f0904f0;
    private View view7f090525;
    private View view7f0900b1;

    /**
     * The activity's decor view is used as the root, so the content view must already be set when
     * this runs.
     */
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field in its message, when the id is missing from
        // the layout.
        target.vPhone = Utils.findRequiredView(source, R.id.v_phone, "field 'vPhone'");
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.v_name, "field 'vName' and method 'onClick'");
        target.vName = view;
        view7f0904f0 = view;
        // A DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivInto = Utils.findRequiredViewAsType(source, R.id.iv_into, "field 'ivInto'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.view_1, "field 'view1' and method 'onClick'");
        target.view1 = view;
        view7f090525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.civ_head, "field 'civHead' and method 'onClick'");
        // castView checks that civ_head is a CircleImageView, while the uncast view is kept for
        // its listener.
        target.civHead = Utils.castView(view, R.id.civ_head, "field 'civHead'", CircleImageView.class);
        view7f0900b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // Calling unbind a second time fails here because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vPhone = null;
        target.tvPhone = null;
        target.vName = null;
        target.tvName = null;
        target.ivInto = null;
        target.view1 = null;
        target.civHead = null;

        // Clearing the listeners stops the views from keeping a reference to the activity through
        // the click callbacks.
        view7f0904f0.setOnClickListener(null);
        view7f0904f0 = null;
        view7f090525.setOnClickListener(null);
        view7f090525 = null;
        view7f0900b1.setOnClickListener(null);
        view7f0900b1 = null;
    }
}
