/*
 * Shows each DataBean as a home-screen tile whose picture and caption both come from
 * RelationConstans arrays, chosen by the item's picid. BaseQuickAdapter calls convert for every
 * visible row, passing a ViewHolder whose mImg ButterKnife filled in its constructor. Taps on five
 * child views are forwarded through the library's child-click mechanism, so the screen that owns
 * this adapter decides what each tap does.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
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

public class MyHomeIconAdapter extends BaseQuickAdapter<DataBean, MyHomeIconAdapter.ViewHolder> {
    private Context context;
    private int mScreenWidth;
    private int mScreenHeight;

    public MyHomeIconAdapter(Context context, int layoutResId, List<DataBean> data) {
        super(layoutResId, data);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(MyHomeIconAdapter.ViewHolder helper, DataBean item) {
        // picid must be a valid index into both RELATION_ICON and RELATION_TV. A value outside
        // either array throws ArrayIndexOutOfBoundsException while the row is bound.
        ImageUtils.showImage(context, RelationConstans.RELATION_ICON[item.getPicid()], helper.mImg);
        helper.setText(R.id.name_tv, RelationConstans.RELATION_TV[item.getPicid()]);
        // Registering these ids sends taps on the children to the adapter's item-child click
        // listener rather than to the row click.
        helper.addOnClickListener(R.id.lin_rv)
                .addOnClickListener(R.id.lin_1)
                .addOnClickListener(R.id.lin_2)
                .addOnClickListener(R.id.lin_3)
                .addOnClickListener(R.id.lin_4);

    }

    protected class ViewHolder extends BaseViewHolder {

        @BindView(R.id.fiv)
        ImageView mImg;

        @BindView(R.id.name_tv)
        TextView nameTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
