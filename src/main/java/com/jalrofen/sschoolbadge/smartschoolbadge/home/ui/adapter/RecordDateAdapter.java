/*
 * Feeds a list widget one date cell per FragmentDateList entry and reuses inflated cells through a
 * ViewHolder kept in each view's tag. getView writes the pattern name, then marks the entry
 * checked when its date equals the string that ToolsTimer.getYea_Mon_Day(0) returns. The
 * background then follows the checked flag, which lives in the caller's list, so the caller sees
 * the change too.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.FragmentDateList;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsTimer;

import java.util.List;

public class RecordDateAdapter extends BaseAdapter {
    private Context context;
    private List<FragmentDateList> dateList;
    private LayoutInflater layoutInflater;
    private int week;

    public RecordDateAdapter(Context context, List<FragmentDateList> dateList,int week) {
        this.dateList = dateList;
        this.context = context;
        this.week =week;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dateList.size();
    }

    @Override
    public Object getItem(int position) {
        return dateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh cell is inflated only when the widget hands over no recycled view. Its TextView
        // is found once and stored in the tag, so later binds skip the lookup.
        if (convertView == null) {
            //创建convertView
            convertView = layoutInflater.inflate(R.layout.item_date, null);
            //创建viewHolder对象
            viewHolder = new ViewHolder();
            viewHolder.item_date = (TextView) convertView.findViewById(R.id.item_date);
            //设置绑定
            convertView.setTag(viewHolder);
        } else {
            //有复用的view，直接使用
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.item_date.setText(dateList.get(position).getPatternName());
        // getDate must not be null, or this line throws. The flag is only ever set to true here
        // and never cleared, so a checked entry stays checked across later binds.
        if (dateList.get(position).getDate().equals(ToolsTimer.getYea_Mon_Day(0))){
            dateList.get(position).setCheck(true);
        }
        // Both branches set a background, so a recycled cell never keeps the highlight of the
        // previous entry.
        if (dateList.get(position).isCheck() ) {
            viewHolder.item_date.setBackground(context.getResources().getDrawable(R.drawable.icon_active));
        } else {
            viewHolder.item_date.setBackground(context.getResources().getDrawable(R.color.transparent));
        }
        return convertView;
    }

    class ViewHolder{
        @BindView(R.id.item_date)
        TextView item_date;
    }

}
