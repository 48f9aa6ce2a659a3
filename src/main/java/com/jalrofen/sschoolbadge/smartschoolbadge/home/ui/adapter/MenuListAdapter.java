/*
 * Shows a menu list where each row has an icon, a name and a dot that flags new messages.
 * BaseQuickAdapter calls convert for each visible row, with a holder whose fields ButterKnife
 * filled when it was built. This subclass adds no fields of its own.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlMenu;

import java.util.List;

public class MenuListAdapter extends BaseQuickAdapter<MdlMenu, MenuListAdapter.ViewHolder> {

    public MenuListAdapter(int layoutResId, List<MdlMenu> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MdlMenu menu) {
        viewHolder.ivIcon.setImageResource(menu.getIconRes());
        viewHolder.tvName.setText(menu.getName());
        // Visibility is set in both branches because rows are recycled. GONE also removes the
        // dot's space from the layout.
        if (menu.isHasNewMsg()) {
            viewHolder.vInfoPoint.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vInfoPoint.setVisibility(View.GONE);
        }
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.v_info_point)
        View vInfoPoint;
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
