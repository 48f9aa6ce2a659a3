package com.amap.api.services.core;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The small local place table that the AMap stand-ins (geocoder, POI search, location client)
 * answer from, since the real geo service cannot be reached. Not part of the SDK. Coordinates are
 * approximate GCJ-02 positions of well-known places; the street numbers are illustrative.
 */
public final class LocalPlaces {

    /** One named place of the table. */
    public static final class Place {
        public final String name;
        public final String province;
        public final String city;
        public final String district;
        public final String street;
        public final String number;
        public final double latitude;
        public final double longitude;

        Place(String name, String province, String city, String district, String street,
              String number, double latitude, double longitude) {
            this.name = name;
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.number = number;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /** Province, city (left out when it repeats the province), district, street, number, name. */
        public String formatAddress() {
            return province + (city.equals(province) ? "" : city) + district + street + number + name;
        }

        public PoiItem toPoiItem() {
            return new PoiItem(new LatLonPoint(latitude, longitude), name, district + street + number);
        }

        /** Metres from this place to the point. */
        public float distanceTo(double lat, double lng) {
            return AMapUtils.calculateLineDistance(new LatLng(latitude, longitude), new LatLng(lat, lng));
        }
    }

    private static final Place[] PLACES = {
            new Place("深圳市民中心", "广东省", "深圳市", "福田区", "福中三路", "2012号", 22.5431, 114.0579),
            new Place("莲花山公园", "广东省", "深圳市", "福田区", "红荔路", "6030号", 22.5555, 114.0560),
            new Place("深圳图书馆", "广东省", "深圳市", "福田区", "福中一路", "2001号", 22.5470, 114.0603),
            new Place("华强北商业街", "广东省", "深圳市", "福田区", "华强北路", "1号", 22.5446, 114.0853),
            new Place("深圳北站", "广东省", "深圳市", "龙华区", "致远中路", "28号", 22.6093, 114.0294),
            new Place("深圳大学", "广东省", "深圳市", "南山区", "南海大道", "3688号", 22.5333, 113.9361),
            new Place("深圳湾公园", "广东省", "深圳市", "南山区", "滨海大道", "3001号", 22.5156, 113.9520),
            new Place("广州塔", "广东省", "广州市", "海珠区", "阅江西路", "222号", 23.1066, 113.3245),
            new Place("天安门", "北京市", "北京市", "东城区", "东长安街", "1号", 39.9087, 116.3975),
            new Place("北京站", "北京市", "北京市", "东城区", "毛家湾胡同", "甲13号", 39.9029, 116.4270),
            new Place("北京大学", "北京市", "北京市", "海淀区", "颐和园路", "5号", 39.9869, 116.3059),
    };

    private LocalPlaces() {
    }

    /** The place nearest to the point. */
    public static Place nearest(double latitude, double longitude) {
        Place best = PLACES[0];
        float bestDistance = Float.MAX_VALUE;
        for (Place p : PLACES) {
            float d = p.distanceTo(latitude, longitude);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }

    /**
     * Places whose name or address contains the keyword, or whose name the keyword contains (so a
     * full address finds its place); those in the given city come first. A blank keyword finds
     * nothing.
     */
    public static List<Place> search(String keyword, String city) {
        List<Place> inCity = new ArrayList<Place>();
        List<Place> elsewhere = new ArrayList<Place>();
        String kw = keyword == null ? "" : keyword.trim();
        if (kw.isEmpty()) return inCity;
        for (Place p : PLACES) {
            if (p.name.contains(kw) || kw.contains(p.name) || p.formatAddress().contains(kw)) {
                boolean sameCity = city != null && !city.isEmpty()
                        && (p.city.startsWith(city) || city.startsWith(p.city));
                (sameCity ? inCity : elsewhere).add(p);
            }
        }
        inCity.addAll(elsewhere);
        return inCity;
    }
}
