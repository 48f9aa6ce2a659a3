/*
 * Shows payment entries in a BaseQuickAdapter list. Each row gets the payment name, the total
 * after a yuan sign, and a background chosen by the entry's show flag. The inner holder gets its
 * fields from ButterKnife in its constructor. The context saved at construction is used only to
 * load the two background drawables.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.PaymentInfo;

import java.util.List;

public class PraymentAdapter extends BaseQuickAdapter<PaymentInfo, PraymentAdapter.ViewHolder> {

    private Context mcontext;

    public PraymentAdapter(int layoutResId, List<PaymentInfo> data, Context context) {
        super(layoutResId, data);
        mcontext = context;
    }

    @Override
    protected void convert(ViewHolder helper, PaymentInfo item) {
        if (item != null) {
            helper.text.setText(item.getWechatpayName());
            // Whatever getTotal returns is turned into text and placed after the yuan sign.
            helper.tv_text_totle.setText("￥" + item.getTotal());
        }
        // Both branches set a background, so a reused row drops the look of the entry it showed
        // before. The flag picks the blue-named drawable when true and the other one when false.
        // The log line records the row position and the flag.
        if (item.isIsshow()) {
            Log.e("provinceBean", helper.getLayoutPosition() + "=====" + item.isIsshow());
            helper.lin_bg.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_blue_bla));
        } else {
            Log.e("provinceBean", helper.getLayoutPosition() + "=====" + item.isIsshow());
            helper.lin_bg.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_blar_bla));
        }
    }

    /**
     * Holds the name text, the total text and the layout whose background marks the flagged entry.
     */
    protected class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_text)
        TextView text;
        @BindView(R.id.tv_text_totle)
        TextView tv_text_totle;
        @BindView(R.id.lin_bg)
        LinearLayout lin_bg;

        /**
         * Binding in the constructor means the annotated fields are filled before convert first
         * reads them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
