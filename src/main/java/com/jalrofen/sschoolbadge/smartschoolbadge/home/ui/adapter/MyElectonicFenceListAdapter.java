/*
 * Shows a list of electronic fences, one row per NewFenceListInfo. convert fills each recycled row
 * through BaseViewHolder's chained setters by view id, rather than through the bound fields. It
 * registers child clicks on the switch image and the join text, so the adapter's child-click
 * listener can tell them apart by id.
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
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.bean.NewFenceListInfo;

import java.util.List;

public class MyElectonicFenceListAdapter extends BaseQuickAdapter<NewFenceListInfo, MyElectonicFenceListAdapter.ViewHolder> {

    private int mScreenWidth;//屏幕宽
    private int mScreenHeight;//屏幕高
    private Context context;

    /**
     * The context is kept to load the switch drawables in convert.
     */
    public MyElectonicFenceListAdapter(Context context, int layoutResId, List<NewFenceListInfo> datas) {
        super(layoutResId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, NewFenceListInfo item) {
        // An enclosureState of 1 shows the switch_on drawable, and every other value shows
        // switch_off. The time text joins the start and end times with three dashes, so 08:00 and
        // 17:00 give 08:00---17:00.
        holder.setImageDrawable(R.id.user_item_checkbox, (item.getEnclosureState()==1? context.getResources().getDrawable(R.drawable.switch_on):context.getResources().getDrawable(R.drawable.switch_off)))
                .setText(R.id.user_item_calss, item.getEnclosureName())
                .setText(R.id.user_item_ren, item.getEnclosureStarTime()+"---"+item.getEnclosureEndTime())
                .addOnClickListener(R.id.user_item_checkbox)
                .addOnClickListener(R.id.user_item_join)
        ;
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.user_item_head)
        ImageView User_item_head;
        @BindView(R.id.user_item_calss)
        TextView User_item_calss;
        @BindView(R.id.user_item_ren)
        TextView Useritemren;
        @BindView(R.id.user_item_checkbox)
        ImageView userItemCheckbox;
        @BindView(R.id.user_item_join)
        TextView userItemJoin;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
