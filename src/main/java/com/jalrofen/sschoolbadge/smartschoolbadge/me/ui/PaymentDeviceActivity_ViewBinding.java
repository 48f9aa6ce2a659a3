/*
 * Binds the payment activity's views and click handlers: it looks up each id in a source view,
 * writes the view into the activity's field, and undoes this in unbind. The three clickable views
 * all call the activity's onClick, which tells them apart by view id. Unbind clears the fields and
 * listeners once, and a second call throws.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class PaymentDeviceActivity_ViewBinding implements Unbinder {
  private PaymentDeviceActivity target;

  /**
   * Kept so that unbind can detach the listeners set here.
   */
  private View tvNextView;

  private View tvRelatView;

  private View tvRelView;

  /**
   * Uses the window's decor view as the source, so ids are searched across the whole activity
   * layout.
   */
  public PaymentDeviceActivity_ViewBinding(PaymentDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentDeviceActivity_ViewBinding(final PaymentDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.gv_tv_t = Utils.findRequiredViewAsType(source, R.id.gv_tv_t, "field 'gv_tv_t'", GridView.class);
    // tv_next is both a field and a click source, so the description names both in the exception
    // thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_imei = Utils.findRequiredViewAsType(source, R.id.tv_imei, "field 'tv_imei'", TextView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    // tv_relat and tv_rel are click sources only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_relat, "method 'onClick'");
    tvRelatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rel, "method 'onClick'");
    tvRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners removes the references between the views and the activity.
    target.gv_tv_t = null;
    target.tv_next = null;
    target.tv_name = null;
    target.tv_imei = null;
    target.tv_user = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvRelatView.setOnClickListener(null);
    tvRelatView = null;
    tvRelView.setOnClickListener(null);
    tvRelView = null;
  }
}
