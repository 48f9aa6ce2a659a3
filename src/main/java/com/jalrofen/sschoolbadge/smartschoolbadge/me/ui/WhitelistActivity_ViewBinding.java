/*
 * Binds WhitelistActivity's views for ButterKnife by finding the recycler view and the add/clean
 * text view in a source view, and routes debounced clicks on the text view to target.onClick().
 * unbind clears these fields and the click listener.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class WhitelistActivity_ViewBinding implements Unbinder {
  private WhitelistActivity target;

  private View view7f0903d6;

  public WhitelistActivity_ViewBinding(WhitelistActivity target) {
    // Without an explicit source view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public WhitelistActivity_ViewBinding(final WhitelistActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_clean, "field 'tvAddClean' and method 'onClick'");
    target.tvAddClean = Utils.castView(view, R.id.tv_add_clean, "field 'tvAddClean'", TextView.class);
    // Kept so unbind can remove the click listener from this same view.
    view7f0903d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    WhitelistActivity target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvAddClean = null;

    view7f0903d6.setOnClickListener(null);
    view7f0903d6 = null;
  }
}
