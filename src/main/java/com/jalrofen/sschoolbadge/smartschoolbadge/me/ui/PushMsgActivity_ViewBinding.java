/*
 * Binds PushMsgActivity's checkbox field and routes its clicks to onViewClicked, keeping the view
 * so unbind can remove the listener. A missing tv_push_msg in the layout makes the lookup throw.
 * unbind clears the field and listener and throws if called twice.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class PushMsgActivity_ViewBinding implements Unbinder {
  private PushMsgActivity target;

  private View pushMsgView;

  public PushMsgActivity_ViewBinding(PushMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PushMsgActivity_ViewBinding(final PushMsgActivity target, View source) {
    this.target = target;

    View view;
    // The checkbox is both the field and the click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_push_msg, "field 'tv_push_msg' and method 'onViewClicked'");
    target.tv_push_msg = Utils.castView(view, R.id.tv_push_msg, "field 'tv_push_msg'", CheckBox.class);
    pushMsgView = view;
    // Debounced, so quick repeated taps trigger one save and one push change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PushMsgActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_push_msg = null;

    pushMsgView.setOnClickListener(null);
    pushMsgView = null;
  }
}
