/*
 * Shows a list of fence labels as tags, reusing row views through a holder kept in each view's
 * tag. A label whose getThermom is 0 is drawn grey; otherwise its colour comes from its position,
 * so the first six rows each get their own background and later rows fall back to grey.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.bean.SelectFenceTabelInfo;

import java.util.List;

public class FenceTabelAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so changes to the caller's list show after
     * notifyDataSetChanged; it must not be null, since getCount reads its size.
     */
    private List<SelectFenceTabelInfo> provinceBeanList;
    private LayoutInflater layoutInflater;
    private Context mcontext;
    public FenceTabelAdapter(Context mcontext,List<SelectFenceTabelInfo> provinceBeanList) {
        this.provinceBeanList = provinceBeanList;
        this.mcontext = mcontext;
        layoutInflater = LayoutInflater.from(mcontext);
    }
    @Override
    public int getCount() {
        return this.provinceBeanList.size();
    }
    @Override
    public Object getItem(int position) {
        return provinceBeanList.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A new row is inflated only when nothing is offered for reuse; otherwise the holder saved
        // in the tag spares another findViewById.
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.fencenwe_alarm_tabel_item,  null);
            holder = new ViewHolder();
            holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(provinceBeanList.get(position).getAddress());
        // Example: thermom 1 at position 3 gets shap_gree_tabel, thermom 1 at position 7 gets
        // shap_gray_tabel, and thermom 0 at any position gets shap_gray_tabel.
        if (provinceBeanList.get(position).getThermom() ==0){
            holder.tv_name.setBackground(mcontext.getResources().getDrawable(R.drawable.shap_gray_tabel));

        }else {
            // Each branch sets a background, which recycled rows need so an old colour does not
            // carry over.
            if (position == 0) {
                holder.tv_name.setBackground(mcontext.getResources().getDrawable(R.drawable.shap_red_tabel));

            } else if (position == 1) {
                holder.tv_name.setBackground(mcontext.getResources().getDrawable(R.drawable.shap_blue_tabel));
            } else if (position == 2) {
                holder.tv_name.setBackground(mcontext.getResources().getDrawable(R.drawable.shap_ceng_tabel));

            } else if (position == 3) {
                holder.tv_name.setBackground(mcontext.getResources().getDrawable(R.drawable.shap_gree_tabel));

            } else if (position == 4) {
                holder.tv_name.setBackground(mcontext.getResources().getDrawable(R.drawable.shap_zi_tabel));

            } else if (position == 5) {
                holder.tv_name.setBackground(mcontext.getResources().getDrawable(R.drawable.shap_qita_tabel));

            } else {
                holder.tv_name.setBackground(mcontext.getResources().getDrawable(R.drawable.shap_gray_tabel));
            }
        }
        return convertView;
    }
    class ViewHolder {
        TextView tv_name;
    }
}
