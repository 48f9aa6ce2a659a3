/*
 * Shows a list of app icons built from DataBean items. convert uses each item's picid to pick both
 * the icon and the label from RelationConstans. It registers child clicks on the delete icon and
 * on the whole item, so the adapter's child-click listener can tell the two apart by id. The
 * delete icon is shown only for selected items.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.constans.RelationConstans;
import com.jalrofen.sschoolbadge.smartschoolbadge.db.DataBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.ImageUtils;

import java.util.List;

public class MyAPPIconAdapter extends BaseQuickAdapter<DataBean, MyAPPIconAdapter.ViewHolder> {

    private int mScreenWidth;//屏幕宽
    private int mScreenHeight;//屏幕高
    private Context context;

    public MyAPPIconAdapter(Context context, int layoutResId, List<DataBean> datas) {
        super(layoutResId, datas);
        // Screen width in pixels, read once when the adapter is built.
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, DataBean item) {
        // picid indexes both RELATION_ICON and RELATION_TV, so it must be a valid index into each
        // array.
        ImageUtils.showImage(context, RelationConstans.RELATION_ICON[item.getPicid()], holder.mImg);
        holder.setText(R.id.name_tv, RelationConstans.RELATION_TV[item.getPicid()])
                .addOnClickListener(R.id.iv_del)
                .addOnClickListener(R.id.lin_item);
        // Only a select value of 1 shows the delete icon. The else branch is needed because a
        // recycled row could otherwise keep the icon visible.
        if (item.getSelect() == 1) {
            holder.mIvDel.setVisibility(View.VISIBLE);
        } else {
            holder.mIvDel.setVisibility(View.GONE);
        }
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.fiv)
        ImageView mImg;
        @BindView(R.id.iv_del)
        ImageView mIvDel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
