/*
 * ButterKnife binding for FaceRecognitionActivity: it finds three views by id, casts the head and
 * complete views to their types, and sends clicks on both to onViewClicked through debouncing
 * listeners. unbind nulls the activity's fields and removes the listeners, and it can succeed only
 * once.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.face;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;

public class FaceRecognitionActivity_ViewBinding implements Unbinder {
  private FaceRecognitionActivity target;

  private View civHeadView;

  private View tvCompleteView;

  public FaceRecognitionActivity_ViewBinding(FaceRecognitionActivity target) {
    // The one-argument form searches the whole window decor view, so the layout must already be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public FaceRecognitionActivity_ViewBinding(final FaceRecognitionActivity target, View source) {
    this.target = target;

    View view;
    target.vHeadBg = Utils.findRequiredView(source, R.id.v_head_bg, "field 'vHeadBg'");
    // findRequiredView throws if the id is absent; the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.civ_head, "field 'civHead' and method 'onViewClicked'");
    target.civHead = Utils.castView(view, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    civHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FaceRecognitionActivity target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vHeadBg = null;
    target.civHead = null;
    target.tvComplete = null;

    civHeadView.setOnClickListener(null);
    civHeadView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
