/*
 * Connects a WearerActivity to its layout: it looks up each annotated view by id, stores it in the
 * matching field, and wires both clickable rows to onViewClicked. unbind reverses this by clearing
 * the fields and listeners, and may be called only once.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class WearerActivity_ViewBinding implements Unbinder {
  private WearerActivity target;

  /**
   * The two clickable rows are kept here only so unbind can remove their listeners.
   */
  private View view7f090246;

  private View view7f090248;

  public WearerActivity_ViewBinding(WearerActivity target) {
    // Uses the activity's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WearerActivity_ViewBinding(final WearerActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type, so a layout
    // change fails at bind time rather than later.
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_id_class, "field 'llidClass' and method 'onViewClicked'");
    target.llidClass = Utils.castView(view, R.id.ll_id_class, "field 'llidClass'", LinearLayout.class);
    view7f090246 = view;
    // The debouncing listener drops repeat clicks made before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etidCalss = Utils.findRequiredViewAsType(source, R.id.et_id_calss, "field 'etidCalss'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_id_stu, "field 'llidStu' and method 'onViewClicked'");
    target.llidStu = Utils.castView(view, R.id.ll_id_stu, "field 'llidStu'", LinearLayout.class);
    view7f090248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etidStu = Utils.findRequiredViewAsType(source, R.id.et_id_stu, "field 'etidStu'", TextView.class);
  }

  @Override
  public void unbind() {
    WearerActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIdNumber = null;
    target.etName = null;
    target.llidClass = null;
    target.etidCalss = null;
    target.llidStu = null;
    target.etidStu = null;

    view7f090246.setOnClickListener(null);
    view7f090246 = null;
    view7f090248.setOnClickListener(null);
    view7f090248 = null;
  }
}
