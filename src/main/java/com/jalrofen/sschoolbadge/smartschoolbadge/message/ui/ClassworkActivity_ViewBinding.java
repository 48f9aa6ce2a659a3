/*
 * Binds the recyclerView and refreshLayout fields from the activity's layout, by default searching
 * under the window's decor view. On unbind it sets both back to null. Each lookup is required, so
 * a layout missing either id fails when the binding is built.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class ClassworkActivity_ViewBinding implements Unbinder {
  private ClassworkActivity target;

  @UiThread
  public ClassworkActivity_ViewBinding(ClassworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassworkActivity_ViewBinding(ClassworkActivity target, View source) {
    this.target = target;

    // Each view is found by id and cast to the field's type. A view of another type makes the
    // lookup fail instead of assigning it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassworkActivity target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
