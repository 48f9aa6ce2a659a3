/*
 * Shows WiFi entries, one row per WifiInfo, with its SSID, the getBBSSID value in the MAC text,
 * and a checkbox that mirrors the item's check flag. Rows only display that state; nothing here
 * writes a change back to the item.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.WifiInfo;

import java.util.List;

/**
 * WIFI列表适配器
 */

public class WifiListAdapter extends BaseQuickAdapter<WifiInfo, WifiListAdapter.ViewHolder> {

    private Context context;

    public WifiListAdapter(int layoutResId, List<WifiInfo> data, Context specialContext) {
        super(layoutResId, data);
        this.context=specialContext;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final WifiInfo item) {
        viewHolder.tvTitle.setText(item.getSSID());
        viewHolder.tvMac.setText(item.getBBSSID());
        // Both branches set the box, so a recycled row never keeps the previous item's checked
        // state.
        if(item.isCheck()){
            viewHolder.cbTv.setChecked(true);
        }else {
            viewHolder.cbTv.setChecked(false);
        }
    }


    protected class ViewHolder extends BaseViewHolder{

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_mac)
        TextView tvMac;
        @BindView(R.id.cb_tv)
        CheckBox cbTv;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
