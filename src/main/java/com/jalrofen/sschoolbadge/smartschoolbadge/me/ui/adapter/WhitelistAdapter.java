/*
 * Fills whitelist rows in a BaseQuickAdapter list with each entry's name and a portrait picked
 * from three drawables by the entry's number. ButterKnife binds the holder's views, and the stored
 * context supplies the drawable resources.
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
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.WhiteListInfoA;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;

import java.util.List;

public class WhitelistAdapter extends BaseQuickAdapter<WhiteListInfoA, WhitelistAdapter.ViewHolder> {

    private Context context;

    public WhitelistAdapter(int layoutResId, List<WhiteListInfoA> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, WhiteListInfoA item) {
        helper.tvName.setText(item.getName());
        // Numbers 1, 2 and 3 map to icon_1, icon_2 and icon_3. Any other number sets no image, so
        // the portrait view is left as it was.
        if (item.getNum() == 1) {
            helper.ivPortrait.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_1));
        } else if (item.getNum() == 2) {
            helper.ivPortrait.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_2));
        } else if (item.getNum() == 3) {
            helper.ivPortrait.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_3));
        }
    }

    /**
     * Holds the round portrait view and the name text of one row.
     */
    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_portrait)
        CircleImageView ivPortrait;
        @BindView(R.id.tv_name)
        TextView tvName;

        /**
         * Binding runs in the constructor, so both fields are set before convert first uses them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
