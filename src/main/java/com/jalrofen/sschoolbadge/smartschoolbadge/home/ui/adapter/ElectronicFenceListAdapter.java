/*
 * Binds each fence in a list to a row: a switch image showing whether it is on, its name, and its
 * start and end times joined by three dashes. Taps on the switch and on the join view are
 * registered as child clicks, so the screen handling them must set the adapter's child click
 * listener.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.bean.NewFenceListInfo;

import java.util.List;

public class ElectronicFenceListAdapter extends BaseQuickAdapter<NewFenceListInfo, ElectronicFenceListAdapter.ViewHolder> {


    private int mScreenWidth;
    private int mScreenHeight;
    private Context context;

    public ElectronicFenceListAdapter(Context mcontext, int layoutResId, List<NewFenceListInfo> data) {
        super(layoutResId, data);
        this.context=mcontext;
    }

    @Override
    protected void convert(ElectronicFenceListAdapter.ViewHolder helper, NewFenceListInfo item) {
        // Only state 1 shows switch_on; any other value, including 0, shows switch_off.
        helper.setImageDrawable(R.id.user_item_checkbox,item.getEnclosureState()==1?context.getResources().getDrawable(R.drawable.switch_on):context.getResources().getDrawable(R.drawable.switch_off))
                .setText(R.id.user_item_calss, item.getEnclosureName())
                .setText(R.id.user_item_ren, item.getEnclosureStarTime()+"---"+item.getEnclosureEndTime())
                .addOnClickListener(R.id.user_item_checkbox)
                .addOnClickListener(R.id.user_item_join);

    }

    protected class ViewHolder extends BaseViewHolder {


        public ViewHolder(View view) {
            super(view);

            // Binds nothing here, as this holder declares no annotated fields.
            ButterKnife.bind(this, view);
        }
    }
}
