/*
 * Lists GradeInfo results as rows that show a title, a school name, a score and a time. convert
 * fills each view, blanking empty texts so recycled rows do not keep old values. The time is shown
 * as stored when it already looks formatted; otherwise it is formatted through CalendarUtil.
 * clearData lets the owner empty the list and refresh the view in one call.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.GradeInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.CalendarUtil;

import java.util.List;

public class GradeAdapter extends BaseQuickAdapter<GradeInfo, GradeAdapter.ViewHolder> {

    private Context context;

    public GradeAdapter(int layoutResId, List<GradeInfo> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Empties BaseQuickAdapter's own item list and redraws. On a null or already empty list it
     * does nothing, so no needless refresh is triggered.
     */
    public void clearData(){
        if (mData != null && mData.size() > 0) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(ViewHolder helper, final GradeInfo item) {
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.tvTitle.setText(item.getTitle());
        } else {
            helper.tvTitle.setText("");
        }
        // Appending "" turns whatever getScore returns into text. For example, 95 is shown as
        // "95".
        helper.tvScore.setText(item.getScore() + "");
        if (!TextUtils.isEmpty(item.getSchoolName())) {
            helper.tvSchoolname.setText(item.getSchoolName());
        } else {
            helper.tvSchoolname.setText("");
        }
        String timetype = item.getSroTime();
        if (!TextUtils.isEmpty(timetype)) {
            // A value containing ':' or '-' is treated as already formatted and shown as stored.
            // For example, "08:30" is shown unchanged, and so is "-5", because it contains '-'.
            if (timetype.contains(":")||timetype.contains("-")) {
                helper.tvTime.setText(timetype);
            } else {
               // Any other value must be a plain integer string such as "1500000000000".
               // Long.parseLong throws NumberFormatException for text such as "abc" or "12.5". The
               // parsed number is formatted with the pattern yyyy-MM-dd HH:mm:ss.
               helper.tvTime.setText(CalendarUtil.getTime("yyyy-MM-dd HH:mm:ss",Long.parseLong(timetype)));
            }

        } else {
            helper.tvTime.setText("");
        }

    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_schoolname)
        TextView tvSchoolname;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View layoutResId) {
            super(layoutResId);
            ButterKnife.bind(this, layoutResId);
        }
    }
}
