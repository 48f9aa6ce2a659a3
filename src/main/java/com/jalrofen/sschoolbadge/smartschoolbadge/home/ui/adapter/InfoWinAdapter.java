/*
 * Builds the custom info window that AMap shows for a marker, from the marker's position, snippet
 * and title. getInfoWindow first copies those three values into fields, then inflates a fresh
 * layout and fills it, so initData has to run before initView. The title is split on '%' into four
 * fields. These fields choose the battery icon, the percent or charging text, the time, the device
 * icon and which views are visible. The snippet becomes the address text.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class InfoWinAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {
    private Context mContext;
    private LatLng latLng;
    private String snippet;
    private String agentName;
    private TextView tvPercent;
    private TextView tvTime;
    private TextView tvAddress;
    private TextView tv_con;
    private ImageView ivElectric;
    private LinearLayout navigation, call;
    private ImageView iv_pd;

    private int schooletype;

    public InfoWinAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * A new view is inflated on every call, so the only thing carried over from an earlier marker
     * is the fields, which are overwritten here.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        initData(marker);
        return initView();
    }

    /**
     * 数据的初始化，从marker中获取一些必要的数据
     *
     * @param marker
     */
    private void initData(Marker marker) {
        latLng = marker.getPosition();
        snippet = marker.getSnippet();
        agentName = marker.getTitle();
    }


    /**
     * 使用布局文件对infowindow进行自定义
     *
     * @return
     */
    private View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_infowindow1, null);
        tvPercent = (TextView) view.findViewById(R.id.tv_percent);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        ivElectric = (ImageView) view.findViewById(R.id.iv_electric);
        iv_pd = (ImageView) view.findViewById(R.id.iv_pd);
        tv_con = view.findViewById(R.id.tv_con);
        // 标题格式：电量%时间%设备类型%状态
        String[] split = agentName.split("%");
        // The title needs at least four fields, with integers in the first, third and fourth, or
        // the indexing or parseInt throws. For the title 60%10:30%1%2 the battery value is 60, so
        // the chain below picks electricity2 and the type 1 picks equ01.
        int a=Integer.parseInt(split[0]);
        if(a<=25){
            ivElectric.setImageResource(R.drawable.electricity4);
        }else if (a>25&&a<=50){
            ivElectric.setImageResource(R.drawable.electricity3);
        }else if (a>50&&a<=75){
            ivElectric.setImageResource(R.drawable.electricity2);
        }else if (a>75) {
            ivElectric.setImageResource(R.drawable.electricity1);
        }
        int type = Integer.parseInt(split[2]);
        if (type==1){
            iv_pd.setImageResource(R.drawable.equ01);
        }else {
            iv_pd.setImageResource(R.drawable.equ02);
        }
        // A battery field of exactly "255" shows the charging text instead of a percent. Its icon,
        // chosen above, is electricity1, because 255 is over 75.
        if (split[0].equals("255") == true){
            tvPercent.setText("充电中");
        }else {
            tvPercent.setText(split[0]+"%");
        }

        tvTime.setText(split[1]);
        tv_con.setText("");

        tvAddress.setText(snippet);
        // A status of 3 or 4 hides both the device icon and tv_con. Any other value, such as 2,
        // shows both again, which a reused view needs.
        int flag = Integer.parseInt(split[3]);
        if (flag==3){
            iv_pd.setVisibility(View.GONE);
            tv_con.setVisibility(View.GONE);
        } else if (flag==4){
            iv_pd.setVisibility(View.GONE);
            tv_con.setVisibility(View.GONE);
        }else {
            iv_pd.setVisibility(View.VISIBLE);
            tv_con.setVisibility(View.VISIBLE);
        }
        return view;
    }


    @Override
    public void onClick(View view) {
        view.getId();
    }


}
