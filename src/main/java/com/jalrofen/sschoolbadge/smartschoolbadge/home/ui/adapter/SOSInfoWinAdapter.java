/*
 * Builds the custom window that the map shows above an SOS marker. getInfoWindow first copies the
 * marker's position, snippet and title into fields through initData. initView then inflates a new
 * layout on each call and puts the snippet into the address line.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;

/**
 * SOS自定义标签
 */
public class SOSInfoWinAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {

    private Context mContext;
    private LatLng latLng;
    private String snippet;
    private String agentName;
    private TextView tvAddress;
    private LinearLayout navigation;
    private LinearLayout call;

    public SOSInfoWinAdapter(Context context){
        this.mContext = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // initData must run first because initView reads the snippet that it stores.
        initData(marker);
        return initView();
    }

    private void initData(Marker marker){
        latLng = marker.getPosition();
        snippet = marker.getSnippet();
        agentName = marker.getTitle();
    }

    private View initView(){
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_sos_infowindow,null);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        tvAddress.setText(snippet);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here leaves the window to the view that getInfoWindow builds.
        return null;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
