/*
 * Lists chosen entries by name, with the selection mark showing on every row. It uses the data
 * list and inflater helper from MyBaseAdapter. Rows are inflated once and reused through the
 * holder kept in each view's tag.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.base.MyBaseAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.SelectInfo;

public class SelectedAdapter extends MyBaseAdapter {

    public class ViewHolder  {
        ImageView ivSelected;
        TextView tvName;
        public ViewHolder(View view){
            ivSelected = (ImageView) view.findViewById(R.id.iv_selected);
            // The mark is made visible once when the holder is built and is never hidden later.
            ivSelected.setVisibility(View.VISIBLE);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        SelectedAdapter.ViewHolder holder = null;
        // A view without a tag has no holder to reuse, so it is treated like a fresh one and
        // inflated again.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_selector, null);
            holder = new SelectedAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SelectedAdapter.ViewHolder) convertView.getTag();
        }
        // With no data, or an entry that is null or unnamed, the row is returned without setting
        // text, so it keeps whatever text it already had.
        if (_data == null||_data.size()<=0) {
            return convertView;
        }
        SelectInfo info = (SelectInfo) _data.get(position);
        if (info==null||TextUtils.isEmpty(info.getName())) {
            return convertView;
        }
        holder.tvName.setText(info.getName());
        return convertView;
    }

}
