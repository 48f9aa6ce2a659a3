/*
 * Shows public fences for selection with a name, a member count and a colored label chip. convert
 * sets the texts by id through the helper and recolors the label field that ButterKnife bound in
 * ViewHolder. Taps on the checkbox and join views go to the adapter's item-child click listener.
 * No radius is printed, and the checkbox keeps whatever visibility the layout gives it.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.constans.RelationConstans;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.bean.NewPublicFenceListInfo;

import java.util.List;

public class SetFencePublicListAdapter extends BaseQuickAdapter<NewPublicFenceListInfo, SetFencePublicListAdapter.ViewHolder> {
    private Context context;
    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * The context is kept so that convert can load the chip drawables from its resources.
     */
    public SetFencePublicListAdapter(Context context, int layoutResId, List<NewPublicFenceListInfo> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(SetFencePublicListAdapter.ViewHolder helper, NewPublicFenceListInfo item) {
        // The member count is appended to a fixed prefix by string concatenation, so any value,
        // null included, becomes text.
        helper.setText(R.id.user_item_calss, item.getEnclosurePublicName())
                .setText(R.id.user_item_ren, "加入人数：" + item.getEnclosurePublicAccount())
                .setText(R.id.user_item_tabel, item.getEnclosurePublicLabe())
                .addOnClickListener(R.id.user_item_checkbox)
                .addOnClickListener(R.id.user_item_join);

        // Chip color follows the order of RELATION_NAME_TABEL indexes 0 to 5, with gray for
        // anything else, a null label included.
        if (RelationConstans.RELATION_NAME_TABEL[0].equals(item.getEnclosurePublicLabe())) {
            helper.userItemTabel.setBackground(context.getResources().getDrawable(R.drawable.shap_red_tabel));
        } else if (RelationConstans.RELATION_NAME_TABEL[1].equals(item.getEnclosurePublicLabe())) {
            helper.userItemTabel.setBackground(context.getResources().getDrawable(R.drawable.shap_blue_tabel));
        } else if (RelationConstans.RELATION_NAME_TABEL[2].equals(item.getEnclosurePublicLabe())) {
            helper.userItemTabel.setBackground(context.getResources().getDrawable(R.drawable.shap_ceng_tabel));
        } else if (RelationConstans.RELATION_NAME_TABEL[3].equals(item.getEnclosurePublicLabe())) {
            helper.userItemTabel.setBackground(context.getResources().getDrawable(R.drawable.shap_gree_tabel));
        } else if (RelationConstans.RELATION_NAME_TABEL[4].equals(item.getEnclosurePublicLabe())) {
            helper.userItemTabel.setBackground(context.getResources().getDrawable(R.drawable.shap_zi_tabel));
        } else if (RelationConstans.RELATION_NAME_TABEL[5].equals(item.getEnclosurePublicLabe())) {
            helper.userItemTabel.setBackground(context.getResources().getDrawable(R.drawable.shap_qita_tabel));
        } else {
            helper.userItemTabel.setBackground(context.getResources().getDrawable(R.drawable.shap_gray_tabel));
        }
    }

    protected class ViewHolder extends BaseViewHolder {

        /**
         * Only the label needs a field, since convert changes its background. Every other view is
         * reached by id through the helper.
         */
        @BindView(R.id.user_item_tabel)
        TextView userItemTabel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
