/*
 * Lists PoiItemSelect places for selection. The first row is drawn in the style blue with no
 * address line, and later rows are drawn in black with a composed address. A tick shows on any
 * item that is marked selected. Taps on each row's container are reported through the adapter's
 * child-click listener.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.PoiItemSelect;

import java.util.List;

public class LocationSelectAdatper extends BaseQuickAdapter<PoiItemSelect, LocationSelectAdatper.ViewHolder> {
    private Context context;

    public LocationSelectAdatper(int layoutResId, List<PoiItemSelect> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final ViewHolder helper, final PoiItemSelect item) {

        // The first row is decided by layout position, and both branches set the colour and
        // address visibility because holders are reused across positions.
        if (helper.getLayoutPosition() == 0) {

            helper.wechatPioName.setTextColor(context.getResources().getColor(R.color.style_blue));
            helper.wechatPioAdder.setVisibility(View.GONE);

        } else {
            helper.wechatPioName.setTextColor(context.getResources().getColor(R.color.black));
            helper.wechatPioAdder.setVisibility(View.VISIBLE);
            // Province and city are stripped from the snippet before it is appended, so they
            // appear once. With province P, city C, district D and snippet "PC Road 5", the text
            // becomes "PCD Road 5"; replace removes every occurrence, not only a leading one.
            helper.wechatPioAdder.setText(item.getProvinceName() + item.getCityName() + item.getAdName() +
                    item.getGetSnippet().replace(item.getProvinceName(), "").replace(item.getCityName(), ""));
        }

        helper.wechatPioName.setText(item.getTitle());

        if (item.isSelect()) {
            helper.wechatPioAdderIcon.setVisibility(View.VISIBLE);
        } else {
            helper.wechatPioAdderIcon.setVisibility(View.GONE);
        }
        // Registers the container so that its clicks reach the OnItemChildClickListener set on the
        // adapter.
        helper.addOnClickListener(R.id.lin_selec);
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.wechat_pio_name)
        TextView wechatPioName;
        @BindView(R.id.wechat_pio_adder)
        TextView wechatPioAdder;
        @BindView(R.id.wechat_pio_adder_icon)
        ImageView wechatPioAdderIcon;
        @BindView(R.id.lin_selec)
        ConstraintLayout linSelec;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
