/*
 * Turns a latitude/longitude into readable address text with the AMap reverse-geocoding service
 * and writes it into a TextView. getAddress remembers the target view and starts an asynchronous
 * query. The reply arrives in onRegeocodeSearched, which builds the text from the formatted
 * address, city, district, street, number and distance. Only the most recently passed TextView is
 * kept, so if getAddress is called again before the first reply arrives, both replies write to the
 * newer view.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.common.model;

import android.content.Context;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;

import java.util.List;

public class RegeocodeHelper implements GeocodeSearch.OnGeocodeSearchListener{

    private GeocodeSearch geocoderSearch;
    private Context context;
    private TextView textView;
    private int position = 0;
    private List<TextView> list;

    public RegeocodeHelper(Context context) {
        this.context = context;
        geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    public void getAddress(final LatLonPoint latLonPoint, TextView tv) {
        textView = tv;
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200.0f, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) { //逆地址解析回调
        // Any rCode other than 1000, or a result without a formatted address, leaves the TextView
        // unchanged.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                String strcity = regeocodeResult.getRegeocodeAddress().getCity();
                String strdistrict = regeocodeResult.getRegeocodeAddress().getDistrict();
                String addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress() // 地址解析结果
                        + context.getResources().getString(R.string.nearby) + " | ";
                // Cuts the text after the character at the marker's position: a match at index 5
                // keeps the text from index 6 on. No match (-1) or a match at index 0 leaves the
                // text whole.
                int i1 = addressName.indexOf(context.getResources().getString(R.string.city));
                if (i1 > 0) {
                    i1 = i1 + 1;
                    if (i1 < addressName.length())
                        addressName = addressName.substring(i1, addressName.length()); //获取从市以后的名字
                }
                // The int cast truncates the distance to whole meters, so 37.8 becomes 37.
                addressName = addressName + context.getResources().getString(R.string.apartfrom)
                + strcity + strdistrict + regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet()
                + regeocodeResult.getRegeocodeAddress().getStreetNumber().getNumber()
                + context.getResources().getString(R.string.lessthan)
                + (int)regeocodeResult.getRegeocodeAddress().getStreetNumber().getDistance()
                + context.getResources().getString(R.string.meter);
                textView.setText(addressName);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) { //地址解析回调
    }
}
