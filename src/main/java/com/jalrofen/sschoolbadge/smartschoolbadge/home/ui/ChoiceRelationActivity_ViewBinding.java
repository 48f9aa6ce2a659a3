/*
 * ButterKnife binding for ChoiceRelationActivity. The constructors find tvRelation and
 * rvChoiceRelation inside a root view and assign them to the activity, and unbind clears them
 * again.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class ChoiceRelationActivity_ViewBinding implements Unbinder {

    private ChoiceRelationActivity target;

    public ChoiceRelationActivity_ViewBinding(ChoiceRelationActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    public ChoiceRelationActivity_ViewBinding(ChoiceRelationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is absent from
        // the root view.
        target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
        target.rvChoiceRelation = Utils.findRequiredViewAsType(source, R.id.rv_choice_relation, "field 'rvChoiceRelation'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChoiceRelationActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRelation = null;
        target.rvChoiceRelation = null;
    }
}
