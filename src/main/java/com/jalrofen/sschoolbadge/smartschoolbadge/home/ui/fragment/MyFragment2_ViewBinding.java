/*
 * Connects MyFragment2's layout to its fields and click handler. The constructor looks up
 * title_bar, fake_status_bar, grv_user and lin_10 into the fragment's fields. It gives each of the
 * eleven lin_ entries a debouncing click listener that forwards to onViewClicked, and keeps each
 * of those views in a field. unbind reverses all of this: it nulls the fragment's fields, removes
 * every listener and clears the stored views. It may run only once.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.GalleryRecycleView;
import com.valrerel.common.activity.view.BaseTitleBar;

public class MyFragment2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, so a second unbind sees null and throws.
   */
  private MyFragment2 target;

  /**
   * Kept only so unbind can detach the listener set on it; this is the same view the target holds
   * in lin_10.
   */
  private View lin10ClickView;
  private View lin1ClickView;
  private View lin2ClickView;
  private View lin3ClickView;
  private View lin4ClickView;
  private View lin5ClickView;
  private View lin6ClickView;
  private View lin7ClickView;
  private View lin8ClickView;
  private View lin9ClickView;
  private View lin11ClickView;

  @UiThread
  public MyFragment2_ViewBinding(final MyFragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field when the id is missing
    // from the layout, so a layout without any of these ids fails here rather than later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", BaseTitleBar.class);
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.grvUser = Utils.findRequiredViewAsType(source, R.id.grv_user, "field 'grvUser'", GalleryRecycleView.class);
    // lin_10 is both a field and a click target, so it is looked up once, cast to LinearLayout for
    // the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.lin_10, "field 'lin_10' and method 'onViewClicked'");
    target.lin_10 = Utils.castView(view, R.id.lin_10, "field 'lin_10'", LinearLayout.class);
    lin10ClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main loop enables it again,
    // so a quick double tap opens one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining entries are click targets only: they get listeners but no field on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.lin_1, "method 'onViewClicked'");
    lin1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_2, "method 'onViewClicked'");
    lin2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_3, "method 'onViewClicked'");
    lin3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_4, "method 'onViewClicked'");
    lin4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_5, "method 'onViewClicked'");
    lin5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_6, "method 'onViewClicked'");
    lin6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_7, "method 'onViewClicked'");
    lin7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_8, "method 'onViewClicked'");
    lin8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_9, "method 'onViewClicked'");
    lin9ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_11, "method 'onViewClicked'");
    lin11ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and nulls the field before clearing anything, so the check
    // below catches any repeated call.
    MyFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.fakeStatusBar = null;
    target.grvUser = null;
    target.lin_10 = null;

    // Removing the listeners drops the anonymous listeners, each of which holds the fragment, so
    // the views stop referencing it.
    lin10ClickView.setOnClickListener(null);
    lin10ClickView = null;
    lin1ClickView.setOnClickListener(null);
    lin1ClickView = null;
    lin2ClickView.setOnClickListener(null);
    lin2ClickView = null;
    lin3ClickView.setOnClickListener(null);
    lin3ClickView = null;
    lin4ClickView.setOnClickListener(null);
    lin4ClickView = null;
    lin5ClickView.setOnClickListener(null);
    lin5ClickView = null;
    lin6ClickView.setOnClickListener(null);
    lin6ClickView = null;
    lin7ClickView.setOnClickListener(null);
    lin7ClickView = null;
    lin8ClickView.setOnClickListener(null);
    lin8ClickView = null;
    lin9ClickView.setOnClickListener(null);
    lin9ClickView = null;
    lin11ClickView.setOnClickListener(null);
    lin11ClickView = null;
  }
}
