/*
 * Lists WhiteListInfoA items as rows that each show a name and a check box. convert sets the name,
 * then derives the checked state from the item's num value. Both views are bound through
 * ButterKnife when the holder is constructed.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.WhiteListInfoA;

import java.util.List;

public class DateSelectAdapter extends BaseQuickAdapter<WhiteListInfoA, DateSelectAdapter.ViewHolder> {
    private Context context;
    public DateSelectAdapter(int layoutResId, List<WhiteListInfoA> data, Context context) {
        super(layoutResId, data);
        this.context  = context;
    }


    @Override
    protected void convert(ViewHolder helper, final WhiteListInfoA item) {
        helper.tvName.setText(item.getName());
        // The box is checked for any non-zero num and cleared for 0. For example, 0 shows
        // unchecked, while 1 and -1 both show checked. Both branches set the state, so a recycled
        // row never keeps the previous item's tick.
        if(item.getNum() == 0) {
            helper.ivPortrait.setChecked(false);
        } else {
            helper.ivPortrait.setChecked(true);
        }
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_portrait)
        CheckBox ivPortrait;
        @BindView(R.id.tv_name)
        TextView tvName;

        /**
         * ButterKnife binds ivPortrait as a CheckBox and tvName from this row. A layout without
         * either id throws here.
         */
        public ViewHolder(View layoutResId) {
            super(layoutResId);
            ButterKnife.bind(this, layoutResId);
        }
    }
}
