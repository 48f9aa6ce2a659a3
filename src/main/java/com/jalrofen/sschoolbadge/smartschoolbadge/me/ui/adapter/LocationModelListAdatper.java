/*
 * Shows each MdlLocationModel as a row with its name, its introduction and a check mark that is
 * visible only when the model is checked. BaseQuickAdapter builds the holder, whose constructor
 * binds the views, and then calls convert for each row shown.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.MdlLocationModel;

import java.util.List;

public class LocationModelListAdatper extends BaseQuickAdapter<MdlLocationModel, LocationModelListAdatper.ViewHolder> {

    public LocationModelListAdatper(int layoutResId, List<MdlLocationModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final ViewHolder helper, final MdlLocationModel item) {

        helper.tvModelName.setText(item.getName());
        helper.tvModelIntroduce.setText(item.getIntroduce());

        // Both states are written on every call because holders are reused; GONE also removes the
        // mark's space when the model is unchecked.
        helper.ivChecked.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_model_name)
        TextView tvModelName;
        @BindView(R.id.tv_model_introduce)
        TextView tvModelIntroduce;
        @BindView(R.id.iv_checked)
        ImageView ivChecked;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
