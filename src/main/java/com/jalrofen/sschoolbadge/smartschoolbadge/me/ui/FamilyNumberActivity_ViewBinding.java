/*
 * Connects FamilyNumberActivity's recyclerView and tvAddClean to views in the given root and sends
 * taps on tvAddClean to onClick. unbind clears those fields and removes the listener.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class FamilyNumberActivity_ViewBinding implements Unbinder {
  private FamilyNumberActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view7f0903d6;

  public FamilyNumberActivity_ViewBinding(FamilyNumberActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyNumberActivity_ViewBinding(final FamilyNumberActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_clean, "field 'tvAddClean' and method 'onClick'");
    target.tvAddClean = Utils.castView(view, R.id.tv_add_clean, "field 'tvAddClean'", TextView.class);
    view7f0903d6 = view;
    // Butter Knife's debouncing listener ignores further clicks that arrive in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FamilyNumberActivity target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvAddClean = null;

    view7f0903d6.setOnClickListener(null);
    view7f0903d6 = null;
  }
}
