/*
 * Shows a list of messages, each row with an image, title, time, short text and new-message dot.
 * convert fills one recycled row from an MdlMessageMenu. It loads the image from the item's URL
 * through ImageUtils when one is set, and otherwise uses a bundled icon. The context passed to the
 * constructor is used for image loading and to read the string resource that decides whether the
 * row's divider shows.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlMessageMenu;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.ImageUtils;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MdlMessageMenu, MessageListAdapter.ViewHolder> {

    private Context context;

    public MessageListAdapter(int layoutResId, List<MdlMessageMenu> datas, Context context) {
        super(layoutResId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, MdlMessageMenu menu) {
        // A null or empty URL falls back to the item's icon resource.
        if (!TextUtils.isEmpty(menu.getUrl())) {
            ImageUtils.showImage(context.getApplicationContext(), menu.getUrl(), viewHolder.civImg);
        } else {
            viewHolder.civImg.setImageResource(menu.getIconRes());
        }
        viewHolder.tvTitle.setText(menu.getTitle());
        viewHolder.tvTime.setText(menu.getTime());
        if (menu.isHasNewMsg()) {
            viewHolder.vInfoPoint.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vInfoPoint.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(menu.getMsg())) {
            // Messages longer than 15 characters are cut to their first 12 plus "...". A
            // 20-character message shows 12 characters and the dots, while one of 13 to 15
            // characters is shown whole. An empty message shows the item's content instead.
            if (menu.getMsg().length() > 15) {
                viewHolder.tvContent.setText(menu.getMsg().substring(0, 12) + "...");
            } else {
                viewHolder.tvContent.setText(menu.getMsg());
            }
        } else {
            viewHolder.tvContent.setText(menu.getContent());
        }
        // The divider appears only on rows whose title contains the dynamicinfo string. The title
        // must be non-null here.
        if (menu.getTitle().contains(context.getResources().getString(R.string.dynamicinfo))) {
            viewHolder.vDivider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vDivider.setVisibility(View.GONE);
        }
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.civ_img)
        CircleImageView civImg;
        @BindView(R.id.v_info_point)
        View vInfoPoint;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.v_divider)
        View vDivider;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
