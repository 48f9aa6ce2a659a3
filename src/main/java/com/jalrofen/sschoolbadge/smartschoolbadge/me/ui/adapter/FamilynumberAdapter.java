/*
 * Lists FamilynumbernfoA entries as rows that each show a name and a portrait icon. convert sets
 * the name and picks one of three drawables from the item's num value. The drawables are read
 * through the Context given to the constructor.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.FamilynumbernfoA;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;

import java.util.List;

public class FamilynumberAdapter extends BaseQuickAdapter<FamilynumbernfoA, FamilynumberAdapter.ViewHolder> {
    private Context context;
    public FamilynumberAdapter(int layoutResId, List<FamilynumbernfoA> data, Context context) {
        super(layoutResId, data);
        this.context  = context;
    }


    @Override
    protected void convert(ViewHolder helper, final FamilynumbernfoA item) {
        helper.tvName.setText(item.getName());
        // num 1, 2 and 3 select icon_1, icon_2 and icon_3. Any other value, such as 0 or 4, sets
        // no image, so the view keeps whatever drawable it already shows.
        if(item.getNum() == 1) {
            helper.ivPortrait.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_1));
        } else if(item.getNum() == 2) {
            helper.ivPortrait.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_2));
        } else if(item.getNum() == 3) {
            helper.ivPortrait.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_3));
        }
    }

    /**
     * The holder's two fields are filled by ButterKnife from the inflated row as soon as the
     * holder is constructed.
     */
    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_portrait)
        CircleImageView ivPortrait;
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View layoutResId) {
            super(layoutResId);
            ButterKnife.bind(this, layoutResId);
        }
    }
}
