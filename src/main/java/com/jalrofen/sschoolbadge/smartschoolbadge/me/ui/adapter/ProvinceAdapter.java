/*
 * Backs a list widget with payment entries. Each row shows a name, a total after a yuan sign, and
 * a background chosen by the entry's show flag. setData turns that flag into a single selection
 * over the list and asks the widget to redraw, and getView then reads the new flags. The adapter
 * stores the caller's list object rather than a copy, so flag changes are visible to any other
 * holder of that list.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.PaymentInfo;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;

    private List<PaymentInfo> provinceBeanList;//此处是构造函数传递过来的分类数据源
    private Context mcontext;


    /**
     * Sets the flag on the entry at pos and clears it on all others, so at most one entry is
     * flagged. For example, with three entries and pos 1, only the middle one ends up true. A pos
     * outside the list clears every flag.
     */
    public void setData(int pos){
        for(int i = 0; i<provinceBeanList.size(); i++){
            if(i==pos){
                provinceBeanList.get(i).setIsshow(true);
            }else {
                provinceBeanList.get(i).setIsshow(false);
            }
        }

        // The redraw is needed because row backgrounds are set only when getView runs again.
        notifyDataSetChanged();
    }

    public ProvinceAdapter(Context context, List<PaymentInfo> provinceBeanList) {

        this.provinceBeanList = provinceBeanList;
        layoutInflater = LayoutInflater.from(context);
        mcontext = context;
    }

    @Override
    public int getCount() {
        return provinceBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return provinceBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A reused view already carries its holder in its tag, so the three lookups run only once
        // per inflated row.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_pany_device, null);
            viewHolder = new ViewHolder();
            viewHolder.text = (TextView) convertView.findViewById(R.id.tv_text);
            viewHolder.tv_text_totle = (TextView) convertView.findViewById(R.id.tv_text_totle);
            viewHolder.lin_bg = (LinearLayout) convertView.findViewById(R.id.lin_bg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PaymentInfo provinceBean = provinceBeanList.get(position);
        if (provinceBean != null) {
            viewHolder.text.setText(provinceBean.getWechatpayName());
            viewHolder.tv_text_totle.setText("￥" + provinceBean.getTotal());
        }
        // Both branches set a background, so a recycled row never keeps the previous entry's look.
        if (provinceBean.isIsshow()) {
            viewHolder.lin_bg.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_blue_bla));
        } else {
            viewHolder.lin_bg.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_blar_bla));
        }
        return convertView;
    }


    /**
     * Caches the three child views of one row and is stored as that row's tag.
     */
    class ViewHolder {
        TextView text;
        TextView tv_text_totle;
        LinearLayout lin_bg;

    }
}
