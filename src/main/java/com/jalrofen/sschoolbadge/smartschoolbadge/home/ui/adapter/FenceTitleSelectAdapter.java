/*
 * Shows a list of fence titles, each row holding an address text and a check box. BaseQuickAdapter
 * calls convert for every visible row, passing a holder whose fields ButterKnife filled when the
 * holder was built. Clicks on the row's lin_ben_ont area go to the adapter's child-click listener,
 * not the item-click listener.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.bean.SelectFenceTitleInfo;

import java.util.List;

public class FenceTitleSelectAdapter extends BaseQuickAdapter<SelectFenceTitleInfo, FenceTitleSelectAdapter.ViewHolder> {

    private Context context;

    public FenceTitleSelectAdapter(int layoutResId, List<SelectFenceTitleInfo> datas, Context context) {
        super(layoutResId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, SelectFenceTitleInfo menu) {
        viewHolder.tvTitle.setText(menu.getAddress());

        // Both branches set the box because rows are reused, and a recycled row would otherwise
        // keep the previous item's state. Only a thermom value of exactly 1 checks it; 0, 2 or any
        // other value clears it.
        if (menu.getThermom() == 1) {
            viewHolder.cbTv.setChecked(true);
        } else {
            viewHolder.cbTv.setChecked(false);
        }

        viewHolder.addOnClickListener(R.id.lin_ben_ont);
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.lin_ben_ont)
        LinearLayout lin_ben_ont;

        @BindView(R.id.cb_tv)
        CheckBox cbTv;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
