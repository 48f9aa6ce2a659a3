/*
 * Shows a list of AttendanceDetailInfo records, one row per record, using BaseQuickAdapter. For
 * each row the adapter calls convert with the item. convert writes the punch date, the time of
 * entering school and the time of leaving school into the views that the ViewHolder holds. The
 * holder gets those views through ButterKnife as soon as it is constructed.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.AttendanceDetailInfo;

import java.util.List;

public class AttendanceRecordListAdatper extends BaseQuickAdapter<AttendanceDetailInfo, AttendanceRecordListAdatper.ViewHolder> {


    /**
     * layoutResId is the row layout that BaseQuickAdapter inflates for every item. It must contain
     * every id the holder binds, or the binding throws.
     */
    public AttendanceRecordListAdatper( int layoutResId,
                                        List<AttendanceDetailInfo> data) {
        super(layoutResId, data);
    }

    /**
     * Empty or null fields are shown blank, so a recycled row never keeps the text of the record
     * it showed before.
     */
    @Override
    protected void convert(ViewHolder helper, final AttendanceDetailInfo item) {

        if (!TextUtils.isEmpty(item.getPunchDate())) {
            helper.tvDate.setText(item.getPunchDate());
        } else {
            helper.tvDate.setText("");
        }
        if (!TextUtils.isEmpty(item.getGoSchoolTime())) {
            helper.tvEnterTime.setText(item.getGoSchoolTime());
        } else {
            helper.tvEnterTime.setText("");
        }
        if (!TextUtils.isEmpty(item.getLeaveSchoolTime())) {
            helper.tvOutTime.setText(item.getLeaveSchoolTime());
        } else {
            helper.tvOutTime.setText("");
        }
    }

    /**
     * BaseQuickAdapter builds row holders of the type given as its second type argument, so every
     * inflated row becomes one of these, with its fields already bound.
     */
    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_icon_enter)
        TextView tvIconEnter;
        @BindView(R.id.v_line1)
        View vLine1;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_enter_time)
        TextView tvEnterTime;
        @BindView(R.id.tv_icon_out)
        TextView tvIconOut;
        @BindView(R.id.tv_out_time)
        TextView tvOutTime;

        public ViewHolder(View layoutResId) {
            super(layoutResId);
            // bind must run after super so that the fields are set before convert first reads
            // them. A missing id makes this constructor throw IllegalStateException.
            ButterKnife.bind(this, layoutResId);
        }
    }
}
