package com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.ScheduleInfo;

import java.util.List;

/**
 * Rows of the timetable: each row is one lesson period, its first entry the period label and the
 * next ones Monday to Saturday. Friday and Saturday columns are hidden exactly as the header hides
 * them, from the size of the first row (under 6 entries: no Friday or Saturday; 6: no Saturday).
 */
public class ScheduleAdapter extends BaseQuickAdapter<List<ScheduleInfo>, BaseViewHolder> {
    /**
     * The order must match the entries of a row: period label first, then Monday to Saturday.
     */
    private static final int[] CELL_IDS = {R.id.tv_section, R.id.tv_monday, R.id.tv_tue, R.id.tv_wed,
            R.id.tv_thu, R.id.tv_fri, R.id.tv_sat};

    public ScheduleAdapter(int layoutResId, List<List<ScheduleInfo>> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<ScheduleInfo> item) {
        for (int i = 0; i < CELL_IDS.length; i++) {
            // A short or null row leaves the remaining cells empty, so a recycled row never keeps
            // old text.
            ScheduleInfo info = item != null && i < item.size() ? item.get(i) : null;
            String course = info != null ? info.getCourseName() : null;
            helper.setText(CELL_IDS[i], course != null ? course : "");
        }
        // Every row takes its column count from the first row, so all rows hide the same columns;
        // a null first row shows all seven.
        int columns = mData.get(0) != null ? mData.get(0).size() : CELL_IDS.length;
        boolean showFri = columns >= 6;
        boolean showSat = columns >= 7;
        // Each divider goes with its day: the one left of Friday goes with Friday, the one right
        // of it with Saturday.
        helper.setGone(R.id.tv_fri, showFri)
                .setGone(R.id.v_fri_left, showFri)
                .setGone(R.id.tv_sat, showSat)
                .setGone(R.id.v_fri_right, showSat);
    }
}
