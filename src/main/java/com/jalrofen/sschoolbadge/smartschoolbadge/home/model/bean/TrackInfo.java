package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One point of a day's track (coordinates as text and the time it was reported), handed on to
 * the track list as a Parcelable ArrayList.
 */
public class TrackInfo implements Parcelable {
    private String latitude;
    private String longitude;
    /**
     * Holds the time the point was reported, as text.
     */
    private String online;

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    protected TrackInfo(Parcel in) {
        // Must keep writeToParcel's order (latitude, longitude, online). All three are strings, so
        // a swap would mix fields without any error.
        latitude = in.readString();
        longitude = in.readString();
        online = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(online);
    }

    @Override
    public int describeContents() {
        // 0 because the fields are only strings and hold no file descriptors.
        return 0;
    }

    public static final Creator<TrackInfo> CREATOR = new Creator<TrackInfo>() {
        @Override
        public TrackInfo createFromParcel(Parcel in) {
            return new TrackInfo(in);
        }

        @Override
        public TrackInfo[] newArray(int size) {
            // Used by Android to build the array when the ArrayList is unparcelled.
            return new TrackInfo[size];
        }
    };

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOnline() {
        return online;
    }
}
