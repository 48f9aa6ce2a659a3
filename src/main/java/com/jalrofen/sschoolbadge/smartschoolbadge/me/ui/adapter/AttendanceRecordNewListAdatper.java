/*
 * Shows the individual punch events of a day (AttenDayInfo) as list rows. For each row, convert
 * fills in the punch time, which of two attendance methods recorded it, and whether it was an
 * entry or an exit. The direction is shown both as text and as an icon. The drawables are loaded
 * through the Context passed to the constructor.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.AttenDayInfo;

import java.util.List;

public class AttendanceRecordNewListAdatper extends BaseQuickAdapter<AttenDayInfo, AttendanceRecordNewListAdatper.ViewHolder> {

    /**
     * Context used only to read the entry and exit icons from resources. It must stay valid for as
     * long as rows are bound.
     */
    private Context mContext;
    public AttendanceRecordNewListAdatper(Context context, int layoutResId,
                                          List<AttenDayInfo> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder helper, final AttenDayInfo item) {
        if (!TextUtils.isEmpty(item.getCountype())) {
            helper.iv_timer.setText(item.getPunchTime());
        } else {
            helper.iv_timer.setText("");
        }
        // Only punch type 1 means "打卡机考勤" (attendance by punch-card machine). Every other value,
        // including 0, shows "电子围栏考勤" (attendance by electronic fence).
        if (item.getPunchType() == 1) {
            helper.is_out_type.setText("打卡机考勤");
        } else {
            helper.is_out_type.setText("电子围栏考勤");
        }

        //进入
        if ("1".equals(item.getCountype())) {
            // Count types "1" and "3" both mean entering campus, with the text "进入校园" and the
            // message_into icon.
            helper.is_out_school.setText("进入校园");
            helper.iv_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_into));
        } else if("3".equals(item.getCountype())){
            helper.is_out_school.setText("进入校园");
            helper.iv_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_into));
        }else{
            // Every other count type means leaving campus ("离开校园", message_out icon). This
            // includes null, because "1".equals(null) is false. For example, "2" shows leaving.
            helper.is_out_school.setText("离开校园");
            helper.iv_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_out));

        }

    }

    /**
     * Holder created by BaseQuickAdapter for each inflated row. Its four fields are the only views
     * convert touches.
     */
    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.is_out_school)
        TextView is_out_school;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.iv_timer)
        TextView iv_timer;
        @BindView(R.id.is_out_type)
        TextView is_out_type;


        /**
         * ButterKnife.bind fills the annotated fields from this row right after super, so they are
         * ready before convert runs.
         */
        public ViewHolder(View layoutResId) {
            super(layoutResId);
            ButterKnife.bind(this, layoutResId);
        }
    }
}
