/*
 * Lists do-not-disturb periods (DontDisturbInfoItem). Each row shows a start time, an end time and
 * the days the period repeats on. setlv turns the stored day list into readable text. convert
 * writes the three texts by view id and registers child clicks on the two time blocks and on
 * view_3, so the adapter's item-child-click listener receives those taps.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.DontDisturbInfoItem;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;

import java.util.List;

public class DontDisturbAdapter extends BaseQuickAdapter<DontDisturbInfoItem, DontDisturbAdapter.ViewHolder> {

    private Context context;

    public DontDisturbAdapter(int layoutResId, List<DontDisturbInfoItem> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Maps each character '1' to '7' of strs to 周一 to 周日 (Monday to Sunday), in input order, and
     * joins the names with commas. Two exact strings replace the result with a summary word. strs
     * must not be null, because length() is called on it.
     */
    public String  setlv(String strs){
        String st= "";
        // The input is read one character at a time, so commas and any character outside '1' to
        // '7' are skipped. For example, "1,3,5" builds ",周一,周三,周五". A multi-digit value such as
        // "10" gives only 周一.
        for (int i = 0, len = strs.length(); i < len; i++){
            if(strs.substring(i, i + 1).equals("1")){
                    st+=",周一";
            }
            else if(strs.substring(i, i + 1).equals("2"))
            {
                st+=",周二";
            }
            else if(strs.substring(i, i + 1).equals("3"))
            {
                st+=",周三";
            }
            else if(strs.substring(i, i + 1).equals("4"))
            {
                st+=",周四";
            }
            else if(strs.substring(i, i + 1).equals("5"))
            {
                st+=",周五";
            }
            else if(strs.substring(i, i + 1).equals("6"))
            {
                st+=",周六";
            }
            else if(strs.substring(i, i + 1).equals("7"))
            {
                st+=",周日";
            }
        }
        ToolsLog.LogE("周几",st+"==========="+strs);
        // Every appended name starts with a comma, so the first character is dropped here:
        // ",周一,周三,周五" becomes "周一,周三,周五". An input with no day digits stays "".
        if(st.length()>0){
            st=st.substring(1);
        }

        // The summary words replace the list only on an exact match. "1,2,3,4,5,6,7" becomes "每天"
        // (every day) and "1,2,3,4,5" becomes "工作日" (workdays). A reordered input such as
        // "5,4,3,2,1" still gives the list of day names.
        if(strs.equals("1,2,3,4,5,6,7")){
            st="每天";
        }else if(strs.equals("1,2,3,4,5")){
            st="工作日";
        }
        return st;
    }
    @Override
    protected void convert(ViewHolder helper, final DontDisturbInfoItem item) {
        // Uses BaseViewHolder's id-based setText rather than the bound fields. addOnClickListener
        // is what routes taps on lin_start_timer, lin_end_timer and view_3 to the adapter's
        // child-click callback. setlv runs on every bind, so a null week value throws here.
        helper.setText(R.id.start_timer_tv, item.getDisturbStartTime())
                .setText(R.id.end_timer_tv, item.getDisturbEndTime())
                .setText(R.id.cd_content, setlv(item.getDisturbWeek()))
                .addOnClickListener(R.id.lin_start_timer)
                .addOnClickListener(R.id.lin_end_timer)
                .addOnClickListener(R.id.view_3);
    }

    /**
     * The fields are bound from the row through ButterKnife, but convert reaches the same views
     * through their ids.
     */
    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.start_timer_tv)
        TextView startTimerTv;
        @BindView(R.id.end_timer_tv)
        TextView endTimerTv;
        @BindView(R.id.lin_end_timer)
        LinearLayout linEndTimer;
        @BindView(R.id.lin_start_timer)
        LinearLayout linStartTimer;
        @BindView(R.id.cd_content)
        TextView cdContent;
        @BindView(R.id.view_3)
        View view3;

        public ViewHolder(View layoutResId) {
            super(layoutResId);
            ButterKnife.bind(this, layoutResId);
        }
    }
}
