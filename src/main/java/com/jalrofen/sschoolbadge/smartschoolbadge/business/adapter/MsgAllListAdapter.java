/*
 * Fills display-only message rows from SellateqInfo items: the title takes Locacount, the second
 * line DateTime, and the icon is picked by LoginType.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.bean.SellateqInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;

import java.util.List;

public class MsgAllListAdapter extends BaseQuickAdapter<SellateqInfo, MsgAllListAdapter.ViewHolder> {

    /**
     * Used only to fetch the icon drawables in convert.
     */
    private Context context;

    public MsgAllListAdapter(int layoutResId, List<SellateqInfo> data, Context context) {

        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(MsgAllListAdapter.ViewHolder vewhodel, SellateqInfo item) {

        // Each bind overwrites both texts, so a recycled row never keeps the previous item's
        // values.
        vewhodel.tvTitle.setText(item.getLocacount());

        vewhodel.tvContent.setText(item.getDateTime());

        // LoginType 1 selects message_into, 2 selects message_out, and any other value, such as 0,
        // falls back to message_system.
        if (item.getLoginType() == 1) {
            vewhodel.civImg.setImageDrawable(context.getResources().getDrawable(R.drawable.message_into));
        } else if (item.getLoginType() == 2) {
            vewhodel.civImg.setImageDrawable(context.getResources().getDrawable(R.drawable.message_out));
        } else {
            vewhodel.civImg.setImageDrawable(context.getResources().getDrawable(R.drawable.message_system));
        }
    }


    protected class ViewHolder extends BaseViewHolder {

        @BindView(R.id.civ_img)
        CircleImageView civImg;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.content_loca)
        RelativeLayout contentLoca;


        public ViewHolder(View view) {
            super(view);

            // Fills the four annotated fields through the matching binding class before convert
            // reads them; without it they stay null.
            ButterKnife.bind(this, view);
        }

    }

}
