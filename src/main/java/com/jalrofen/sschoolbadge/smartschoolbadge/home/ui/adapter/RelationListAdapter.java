/*
 * Lists RelationInfo entries with a relation name, a circular portrait loaded by ImageUtils and a
 * selection mark. The ViewHolder finds its three views by id once, when BaseQuickAdapter creates
 * it. convert then only updates those views for each item.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.RelationInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.ImageUtils;

import java.util.List;

public class RelationListAdapter extends BaseQuickAdapter<RelationInfo, RelationListAdapter.ViewHolder> {

    private Context context;

    public RelationListAdapter(int layoutResId, List<RelationInfo> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, RelationInfo item) {
        String relation = item.getRelation();
        // A null or empty relation leaves the text view unchanged.
        if (!TextUtils.isEmpty(relation)) {
            helper.tvRelation.setText(relation);
        }
        // The mark is shown for selected items and hidden otherwise. It is set to GONE only when
        // it is currently VISIBLE, so a mark that is INVISIBLE stays INVISIBLE.
        if (item.isSelected()) {
            helper.ivSelect.setVisibility(View.VISIBLE);
        } else {
            if (helper.ivSelect.getVisibility() == View.VISIBLE) {
                helper.ivSelect.setVisibility(View.GONE);
            }
        }
        ImageUtils.showImage(context, item.getPortrait(), helper.ivPortrait);
    }

    protected class ViewHolder extends BaseViewHolder {

        TextView tvRelation;
        ImageView ivSelect;
        CircleImageView ivPortrait;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each view must match its cast, including civ_head being a CircleImageView, or
            // construction fails with ClassCastException.
            tvRelation = (TextView) itemView.findViewById(R.id.tv_relation);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            ivPortrait = (CircleImageView) itemView.findViewById(R.id.civ_head);
        }
    }
}
