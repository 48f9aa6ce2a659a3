/*
 * Binds fences to rows like the plain fence list, adding a label text whose background is picked
 * from the preset label names in RelationConstans. The holder binds the label view through
 * ButterKnife so convert can set its background directly, while the other views go through the
 * helper's setters. Switch and join taps are reported as child clicks.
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
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.bean.NewFenceListInfo;

import java.util.List;

public class ElectronicFencePublicListAdapter extends BaseQuickAdapter<NewFenceListInfo, ElectronicFencePublicListAdapter.ViewHolder> {


    private int mScreenWidth;
    private int mScreenHeight;
    private Context context;

    public ElectronicFencePublicListAdapter(Context mcontext, int layoutResId, List<NewFenceListInfo> data) {
        super(layoutResId, data);
        this.context = mcontext;
    }

    @Override
    protected void convert(ElectronicFencePublicListAdapter.ViewHolder helper, NewFenceListInfo item) {
        // A null label text falls through to the grey fallback below.
        helper.setImageDrawable(R.id.user_item_checkbox, item.getEnclosureState() == 1 ? context.getResources().getDrawable(R.drawable.switch_on) : context.getResources().getDrawable(R.drawable.switch_off))
                .setText(R.id.user_item_calss, item.getEnclosureName())
                .setText(R.id.user_item_ren, item.getEnclosureStarTime() + "---" + item.getEnclosureEndTime())
                .setText(R.id.user_item_tabel, item.getEnclosureLabe())
                .addOnClickListener(R.id.user_item_checkbox)
                .addOnClickListener(R.id.user_item_join);


        // label background colour depends on which preset label the fence uses
        if (RelationConstans.RELATION_NAME_TABEL[0].equals(item.getEnclosureLabe())) {

            // Matching uses equals on the preset name, so it is exact and case-sensitive, and
            // RELATION_NAME_TABEL must hold at least six entries or reaching a missing index
            // throws.
            helper.userItemTabel.setBackground(context.getResources().getDrawable(R.drawable.shap_red_tabel));

        } else if (RelationConstans.RELATION_NAME_TABEL[1].equals(item.getEnclosureLabe())) {

            helper.userItemTabel.setBackground(context.getResources().getDrawable(R.drawable.shap_blue_tabel));
        } else if (RelationConstans.RELATION_NAME_TABEL[2].equals(item.getEnclosureLabe())) {

            // Example: a label equal to entry 2 of RELATION_NAME_TABEL lands here and gets
            // shap_ceng_tabel.
            helper.userItemTabel.setBackground(context.getResources().getDrawable(R.drawable.shap_ceng_tabel));

        } else if (RelationConstans.RELATION_NAME_TABEL[3].equals(item.getEnclosureLabe())) {

            helper.userItemTabel.setBackground(context.getResources().getDrawable(R.drawable.shap_gree_tabel));

        } else if (RelationConstans.RELATION_NAME_TABEL[4].equals(item.getEnclosureLabe())) {

            helper.userItemTabel.setBackground(context.getResources().getDrawable(R.drawable.shap_zi_tabel));

        } else if (RelationConstans.RELATION_NAME_TABEL[5].equals(item.getEnclosureLabe())) {

            helper.userItemTabel.setBackground(context.getResources().getDrawable(R.drawable.shap_qita_tabel));
        } else {
            // Every path sets a background because BaseQuickAdapter reuses row holders, so a
            // skipped branch would keep the previous fence's colour.
            helper.userItemTabel.setBackground(context.getResources().getDrawable(R.drawable.shap_gray_tabel));

        }
    }

    protected class ViewHolder extends BaseViewHolder {

        /**
         * Bound in the constructor so convert can reach the label view as a field.
         */
        @BindView(R.id.user_item_tabel)
        TextView userItemTabel;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
