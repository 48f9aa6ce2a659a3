/*
 * Looks up MsgActivity's eight view fields under a root view and assigns them, casting each to its
 * declared type. No click handlers are attached, so unlike the other bindings no views are kept
 * for later. unbind nulls the fields and may run only once.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.GalleryRecycleView;
import com.valrerel.common.activity.view.BaseTitleBar;

public class MsgActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; the null check there turns a repeated call into an IllegalStateException.
   */
  private MsgActivity target;

  public MsgActivity_ViewBinding(MsgActivity target) {
    // Searches from the decor view, so the activity's layout must already be set or a required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public MsgActivity_ViewBinding(MsgActivity target, View source) {
    this.target = target;

    target.btbTitleBar = Utils.findRequiredViewAsType(source, R.id.btb_title_bar, "field 'btbTitleBar'", BaseTitleBar.class);
    // Plain View with no cast, so its type is not checked.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.grvUser = Utils.findRequiredViewAsType(source, R.id.grv_user, "field 'grvUser'", GalleryRecycleView.class);
    target.outOn = Utils.findRequiredViewAsType(source, R.id.out_on, "field 'outOn'", TextView.class);
    target.alertCun = Utils.findRequiredViewAsType(source, R.id.alert_cun, "field 'alertCun'", TextView.class);
    target.stepCun = Utils.findRequiredViewAsType(source, R.id.step_cun, "field 'stepCun'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btbTitleBar = null;
    target.fakeStatusBar = null;
    target.grvUser = null;
    target.outOn = null;
    target.alertCun = null;
    target.stepCun = null;
    target.tabs = null;
    target.mViewPager = null;
  }
}
