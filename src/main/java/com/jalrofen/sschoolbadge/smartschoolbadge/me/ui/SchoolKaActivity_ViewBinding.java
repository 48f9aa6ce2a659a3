/*
 * Attaches a click listener to each of the three menu views, each forwarding to
 * SchoolKaActivity.onClick, and detaches all three in unbind.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class SchoolKaActivity_ViewBinding implements Unbinder {
  private SchoolKaActivity target;

  private View tv1View;

  private View tv2View;

  private View tv3View;

  public SchoolKaActivity_ViewBinding(SchoolKaActivity target) {
    // The single-argument constructor uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SchoolKaActivity_ViewBinding(final SchoolKaActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout missing any of the three ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.schoolk_tv_1, "method 'onClick'");
    // Each view is kept in its own field, since unbind needs it later to remove the listener.
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.schoolk_tv_2, "method 'onClick'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.schoolk_tv_3, "method 'onClick'");
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SchoolKaActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the listeners are cleared here; the activity has no bound view fields to null out.
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
  }
}
