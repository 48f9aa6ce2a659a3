/*
 * Holds a BSSID, an SSID and a checked flag, and can be written to and rebuilt from an Android
 * Parcel. The read path and the write path must use the same field order, because a Parcel carries
 * values only, with no names.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WifiInfo implements Parcelable {

    private String BSSID;
    private String SSID;
    private boolean  isCheck;

    public WifiInfo(String BSSID, String SSID,boolean isCheck) {
        this.BSSID = BSSID;
        this.SSID = SSID;
        this.isCheck=isCheck;
    }


    /**
     * Reads BSSID, then SSID, then the flag byte, matching writeToParcel. Any nonzero byte gives
     * true.
     */
    public WifiInfo(Parcel in) {
        BSSID = in.readString();
        SSID = in.readString();
        isCheck = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(BSSID);
        dest.writeString(SSID);
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * This creator builds WifiInfo objects, so Parcel-based restoration
     * yields that type.
     */
    public static final Creator<WifiInfo> CREATOR = new Creator<WifiInfo>() {
        @Override
        public WifiInfo createFromParcel(Parcel in) {
            return new WifiInfo(in);
        }

        @Override
        public WifiInfo[] newArray(int size) {
            return new WifiInfo[size];
        }
    };

    public static Parcelable.Creator<WifiInfo> getCREATOR() {
        return CREATOR;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * getBBSSID and setBBSSID read and write the BSSID field.
     */
    public String getBBSSID() {
        return BSSID;
    }

    public void setBBSSID(String BBSSID) {
        this.BSSID = BBSSID;
    }

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }
}
