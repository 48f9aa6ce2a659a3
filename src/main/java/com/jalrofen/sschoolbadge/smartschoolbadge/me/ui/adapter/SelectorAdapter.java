/*
 * Shows selectable entries and marks the chosen ones, in one of two modes set at construction.
 * With a select count of 1, an entry is marked when its name equals the single selected name.
 * Otherwise only entries tagged "finish" can be marked, and they are marked when their name equals
 * the last non-empty part of any selected path. Marked rows show the check image and the selected
 * text color; all other rows hide it and use the normal color. Rows pick up new values from the
 * setters only when they are redrawn.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.SSApplication;
import com.jalrofen.sschoolbadge.smartschoolbadge.base.MyBaseAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.SelectInfo;
import com.valrerel.common.utils.StringUtils;

public class SelectorAdapter extends MyBaseAdapter {

    public class ViewHolder {

        ImageView ivSelected;
        TextView tvName;

        public ViewHolder(View view) {
            ivSelected = view.findViewById(R.id.iv_selected);
            tvName = view.findViewById(R.id.tv_name);
            ivSelected.setTag("gone");
        }
    }

    /**
     * Defaults to an empty string, so the single-choice comparison has a value even when only the
     * default constructor runs.
     */
    private String selectedName="";
    /**
     * Each inner array is one selected path, and only its last non-empty entry is compared with
     * row names.
     */
    private String[][] selectedNames;

    private int mPosition = -1;
    /**
     * This is zero by default, so an adapter built without a count takes the multiple-choice
     * branch.
     */
    private int mSelectCount = 0;

    public void setselectName(String selectedName) {
        this.selectedName = selectedName;
    }

    public void setselectNames(String[][] selectedNames) {
        this.selectedNames = selectedNames;
    }

    public SelectorAdapter() {
    }

    public SelectorAdapter(String selectedName, int selectCount) {
        this.selectedName = selectedName;
        mSelectCount = selectCount;
    }

    public SelectorAdapter(String[][] selectedNames, int position, int selectCount) {
        this.selectedNames = selectedNames;
        mPosition = position;
        mSelectCount = selectCount;
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A view without a tag is inflated again, since there is no holder to reuse.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_selector, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (_data == null||_data.size()<=0) {
            return convertView;
        }
        SelectInfo info = (SelectInfo) _data.get(position);
        if (info==null) {
            return convertView;
        }
        String name = info.getName();
        // Exactly 1 selects single-choice mode. Any other count, including 0, takes the
        // path-matching branch.
        if (mSelectCount==1) {
            if(StringUtils.equals(selectedName,name)) {
                holder.ivSelected.setVisibility(View.VISIBLE);
                holder.tvName.setTextColor(SSApplication.getInstance().getResources().getColor(R.color.workbench_proj_color_sel));
            }else{
                holder.ivSelected.setVisibility(View.GONE);
                holder.tvName.setTextColor(SSApplication.getInstance().getResources().getColor(R.color.workbench_proj_color_nor));
            }
            // The name is set after the colors in both modes, so every row with data gets fresh
            // text.
            holder.tvName.setText(name);
        }else{
            // Multiple choice marks only items tagged "finish"; other items are shown as not
            // selected.
            if(StringUtils.equals(info.getTag(),"finish")) {
                int i = 0;
                // The loop stops at the first path whose last name matches, leaving i below the
                // array length. For paths {"A","B"} and {"C",""}, a row named C matches at i = 1,
                // while a row named A matches nothing, because only "B" is compared in the first
                // path.
                for (; i < selectedNames.length; i++) {
                    if (StringUtils.equals(getLastName(selectedNames[i]), name)) {
                        holder.ivSelected.setVisibility(View.VISIBLE);
                        holder.tvName.setTextColor(SSApplication.getInstance().getResources().getColor(R.color.workbench_proj_color_sel));
                        break;
                    }
                }
                // no selected path ends with this name
                if(i>selectedNames.length-1){
                    holder.ivSelected.setVisibility(View.GONE);
                    holder.tvName.setTextColor(SSApplication.getInstance().getResources().getColor(R.color.workbench_proj_color_nor));
                }
            }else{
                // Entries with any other tag are shown unmarked, even if their name matches a
                // path.
                holder.ivSelected.setVisibility(View.GONE);
                holder.tvName.setTextColor(SSApplication.getInstance().getResources().getColor(R.color.workbench_proj_color_nor));
            }
            holder.tvName.setText(name);
        }
        return convertView;
    }

    /**
     * Scans from the end and returns the first non-empty entry, so {"School","Grade",""} gives
     * "Grade". An empty array, or one holding only empty or null entries, gives an empty string.
     */
    private String getLastName(String[] selectedNames) {
        for(int i=selectedNames.length-1;i>=0;i--) {
            if(!TextUtils.isEmpty(selectedNames[i])){
                return selectedNames[i];
            }
        }
        return "";
    }
}
