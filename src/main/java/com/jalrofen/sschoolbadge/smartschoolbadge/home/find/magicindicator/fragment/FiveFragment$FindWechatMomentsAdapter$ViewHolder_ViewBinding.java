/*
 * Finds the thirteen views of one feed row by id and stores them in the fields of a
 * FiveFragment.FindWechatMomentsAdapter.ViewHolder, and can clear them again later. The
 * constructor fills every field in one pass. unbind nulls the same fields and drops the holder
 * reference, so each binding can be released once. ButterKnife.bind in that holder's constructor
 * is what creates this object.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.expandtv.ExpandTextView;

/**
 * Implements Unbinder so whoever holds the binding can release the row's view references through
 * unbind.
 */
public class FiveFragment$FindWechatMomentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private FiveFragment.FindWechatMomentsAdapter.ViewHolder target;

  public FiveFragment$FindWechatMomentsAdapter$ViewHolder_ViewBinding(
      FiveFragment.FindWechatMomentsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // the row layout or the view has another type. A layout that drops one of these ids therefore
    // fails as soon as the holder is created, not at first use.
    target.wechatMomIcon = Utils.findRequiredViewAsType(source, R.id.wechat_mom_icon, "field 'wechatMomIcon'", CircleImageView.class);
    target.wechatMomContent = Utils.findRequiredViewAsType(source, R.id.wechat_mom_content, "field 'wechatMomContent'", ExpandTextView.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.wechat_mom_pic, "field 'rvPhotos'", RecyclerView.class);
    target.wechatMomInfo = Utils.findRequiredViewAsType(source, R.id.wechat_mom_info, "field 'wechatMomInfo'", ImageView.class);
    target.wechatMomDzIconiv = Utils.findRequiredViewAsType(source, R.id.wechat_mom_dz_icon_iv, "field 'wechatMomDzIconiv'", ImageView.class);
    target.wechatMomDzIcontv = Utils.findRequiredViewAsType(source, R.id.wechat_mom_dz_icon_tv, "field 'wechatMomDzIcontv'", TextView.class);
    target.mapLocation = Utils.findRequiredViewAsType(source, R.id.map_location, "field 'mapLocation'", TextView.class);
    target.wechatMomTime = Utils.findRequiredViewAsType(source, R.id.wechat_mom_time, "field 'wechatMomTime'", TextView.class);
    target.wechatMomComment = Utils.findRequiredViewAsType(source, R.id.wechat_mom_comment, "field 'wechatMomComment'", TextView.class);
    target.praisesCon = Utils.findRequiredViewAsType(source, R.id.praises_con, "field 'praisesCon'", TextView.class);
    target.detailPageLvComment = Utils.findRequiredViewAsType(source, R.id.detail_page_lv_comment, "field 'detailPageLvComment'", RecyclerView.class);
    target.tvOpenTips = Utils.findRequiredViewAsType(source, R.id.tv_open_tips, "field 'tvOpenTips'", TextView.class);
    target.ivComm = Utils.findRequiredViewAsType(source, R.id.iv_comm, "field 'ivComm'", ImageView.class);
  }

  @Override
  public void unbind() {
    FiveFragment.FindWechatMomentsAdapter.ViewHolder target = this.target;
    // A second call throws instead of passing silently, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding stops keeping the
    // holder reachable.
    this.target = null;

    target.wechatMomIcon = null;
    target.wechatMomContent = null;
    target.rvPhotos = null;
    target.wechatMomInfo = null;
    target.wechatMomDzIconiv = null;
    target.wechatMomDzIcontv = null;
    target.mapLocation = null;
    target.wechatMomTime = null;
    target.wechatMomComment = null;
    target.praisesCon = null;
    target.detailPageLvComment = null;
    target.tvOpenTips = null;
    target.ivComm = null;
  }
}
