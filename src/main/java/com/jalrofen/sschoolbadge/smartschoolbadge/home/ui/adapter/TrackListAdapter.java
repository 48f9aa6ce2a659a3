/*
 * Fills each row of a track playback list with a time, a reverse-geocoded address and a button
 * that opens AddressDetailActivity. convert trims the online time string and picks a coordinate
 * path from the shape of the latitude text, converting when needed. It then hands the resulting
 * point and the row's address view to a RegeocodeHelper. The click handler instead passes the raw
 * latitude and longitude strings on. The stored Context serves both the helper and the activity
 * start.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.RegeocodeHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.TrackInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.AddressDetailActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.CoordinateUtil;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.EvilTransform;

import java.util.List;

/**
 * 轨迹回放详情列表适配器
 */

public class TrackListAdapter extends BaseQuickAdapter<TrackInfo, TrackListAdapter.ViewHolder> {

    private Context context;
    private List<TrackInfo> mData;

    public TrackListAdapter(int layoutResId, List<TrackInfo> data, Context specialContext) {
        super(layoutResId, data);
        context = specialContext;
        mData = data;
    }


    @Override
    protected void convert(ViewHolder viewHolder, final TrackInfo item) {
        // A time part like 08:15:30.250 loses .250, and a T before it becomes a space; a value
        // with no dot keeps any T, since both steps sit inside the check.
        String time = item.getOnline();
        // 去掉小数点后的部分，并把T换成空格
        if (time.contains(".")) {
            time = time.substring(0, time.indexOf("."));
            time = time.replace("T", " ");
        }
        viewHolder.tvTime.setText(time);
        final double[] latLon = new double[2];
        // 定位方式：latitude小数点前超过3位时按GPS原始坐标处理，否则为基站定位
        int index = item.getLatitude().lastIndexOf(".");
        if (index <= 3) {
            //基站
            latLon[0] = Double.parseDouble(item.getLatitude());
            latLon[1] = Double.parseDouble(item.getLongitude());
        } else {
            LatLng gps2wgs = CoordinateUtil.transformFromGPSToWGS(item.getLatitude(), item.getLongitude());
            //wgs84转gcj02
            double[] transform = EvilTransform.transform(gps2wgs.latitude, gps2wgs.longitude);
            latLon[0] = transform[0];
            latLon[1] = transform[1];
        }
        // A new helper is made on every bind and gets the converted point plus this row's address
        // view to fill.
        RegeocodeHelper regeocodeHelper=new RegeocodeHelper(context);
        regeocodeHelper.getAddress(new LatLonPoint(latLon[0],latLon[1]),viewHolder.tvAddress);

        // The listener is set again on each bind, so a recycled row opens the item it now shows;
        // it sends the original strings, not the converted latLon values.
        viewHolder.ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String latlon[] = new String[2];
                latlon[0] = item.getLatitude();
                latlon[1] = item.getLongitude();
                Intent intent = new Intent(context, AddressDetailActivity.class);
                intent.putExtra("latitude", latlon[0]);
                intent.putExtra("longitude", latlon[1]);
                context.startActivity(intent);
            }
        });

    }


    protected class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_location)
        ImageView ivLocation;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
