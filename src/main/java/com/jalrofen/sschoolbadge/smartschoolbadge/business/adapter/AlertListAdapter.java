/*
 * Fills alert rows from SellateqInfo items: the title takes Locacount, the second line DateTime,
 * and the icon is picked by LoginType. Only rows with LoginType 2 pass a tap on their content area
 * to the listener set by setAlertOnclik, which must be set before such a tap.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.bean.SellateqInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;

import java.util.List;

public class AlertListAdapter extends BaseQuickAdapter<SellateqInfo, AlertListAdapter.ViewHolder> {

    private Context context;

    /**
     * Null until setAlertOnclik runs; read only when a content area is tapped.
     */
    private AlertOnclikCallBack alertCallBack;

    public void setAlertOnclik (AlertOnclikCallBack alertCallBack){
        this.alertCallBack = alertCallBack;
    }

    public AlertListAdapter(int layoutResId, List<SellateqInfo> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder vewhodel, SellateqInfo item) {
        vewhodel.tvTitle.setText(item.getLocacount());
        vewhodel.tvContent.setText(item.getDateTime());
        // Only LoginType 2 gets the SOS icon; 1 and every other value, such as 0 or 3, show the
        // system icon.
        if(item.getLoginType() == 1){
            vewhodel.civImg.setImageDrawable(context.getResources().getDrawable(R.drawable.message_system));
        }else if(item.getLoginType() == 2){
            vewhodel.civImg.setImageDrawable(context.getResources().getDrawable(R.drawable.message_sos));
        }else {
            vewhodel.civImg.setImageDrawable(context.getResources().getDrawable(R.drawable.message_system)); //其他类型
        }

        // Each bind sets a new listener, replacing the one left by the row's previous item, so a
        // recycled row reacts for the item it now shows.
        vewhodel.contentLoca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.getLoginType() == 2){
                    alertCallBack.OnClickAlert(item);
                }
            }
        });

    }

    protected class ViewHolder extends BaseViewHolder{

        @BindView(R.id.civ_img)
        CircleImageView civImg;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.content_loca)
        RelativeLayout contentLoca;

        public ViewHolder(View view){
            super(view);

            // Fills the four annotated fields before convert reads them.
            ButterKnife.bind(this,view);
        }

    }

    public interface AlertOnclikCallBack{
        void OnClickAlert(SellateqInfo info);
    }

}
