package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPlaces;

/**
 * Stand-in for the AMap search SDK's GeocodeSearch (a geo service that cannot be reached): a
 * reverse-geocode request is answered from the local place table (LocalPlaces) with the place
 * nearest to the point, its street, number and distance, delivered to the listener later on the
 * main looper with code 1000, as the SDK delivers its results.
 */
public class GeocodeSearch {

    /** Coordinate type of AMap (GCJ-02) points. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        LocalPlaces.Place place = LocalPlaces.nearest(point.getLatitude(), point.getLongitude());
        StreetNumber streetNumber = new StreetNumber(place.street, place.number,
                new LatLonPoint(place.latitude, place.longitude),
                place.distanceTo(point.getLatitude(), point.getLongitude()));
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(
                place.formatAddress(), place.province, place.city, place.district, streetNumber));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
