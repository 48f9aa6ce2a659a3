/*
 * Renders public fence entries as rows that show the name, radius, member count and a colored
 * label chip. convert fills the plain texts by id through the helper, while the label and checkbox
 * views come from fields that ButterKnife bound in ViewHolder. The checkbox is shown only on
 * fences whose owner id matches the current device. Taps on the checkbox and the join button both
 * go to the adapter's item-child click listener.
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
import com.jalrofen.sschoolbadge.smartschoolbadge.common.constans.RelationConstans;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.bean.NewPublicFenceListInfo;

import java.util.List;

public class PublicFenceListAdapter extends BaseQuickAdapter<NewPublicFenceListInfo, PublicFenceListAdapter.ViewHolder> {
    private Context context;
    private int mScreenWidth;
    private int mScreenHeight;

    public PublicFenceListAdapter(Context context, int layoutResId, List<NewPublicFenceListInfo> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(PublicFenceListAdapter.ViewHolder helper, NewPublicFenceListInfo item) {
        // The second line joins the radius in meters and the joined count into one string. String
        // concatenation turns each getter's value into text, so a null value prints as null.
        helper.setText(R.id.user_item_calss, item.getEnclosurePublicName())
                .setText(R.id.user_item_ren, "距离：" + item.getEnclosurePublicRadius() + "米   加入人数：" + item.getEnclosurePublicAccount())
                .setText(R.id.user_item_tabel, item.getEnclosurePublicLabe())
                .addOnClickListener(R.id.user_item_checkbox)
                .addOnClickListener(R.id.user_item_join);
        // Owner ids are compared as strings because the device id is turned into text with +"". So
        // device id 42 matches only "42", and a null owner id never matches, which hides the
        // checkbox. getCurrentDev() must return a device here, or the call fails.
        if (TextUtils.equals(item.getEnclosurePublicUserId(),DeviceHelper.instance().getCurrentDev().getId()+"")) {
            // Visibility is set to VISIBLE or GONE on every bind because rows are recycled.
            // Without this, a checkbox hidden for one fence would stay hidden on a reused row that
            // belongs to the device.
            helper.userItemCheckbox.setVisibility(View.VISIBLE);
        } else {
            helper.userItemCheckbox.setVisibility(View.GONE);
        }
        // Label text picks the chip background by matching RELATION_NAME_TABEL entries 0 to 5 in
        // order; any other label, a null one included, falls back to gray.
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
         * Only these two views need fields, because convert changes their background and
         * visibility. The other views are reached by id through the helper.
         */
        @BindView(R.id.user_item_tabel)
        TextView userItemTabel;
        @BindView(R.id.user_item_checkbox)
        TextView userItemCheckbox;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
