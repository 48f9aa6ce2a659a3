/*
 * Binds a MemberActivity's member list: the constructor finds the SwipeMenuRecyclerView under the
 * given root, or under the window's decor view in the one-argument form, and stores it in
 * rvMember. unbind clears that field and works once; a second call throws.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  public MemberActivity_ViewBinding(MemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberActivity_ViewBinding(MemberActivity target, View source) {
    this.target = target;

    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMember = null;
  }
}
