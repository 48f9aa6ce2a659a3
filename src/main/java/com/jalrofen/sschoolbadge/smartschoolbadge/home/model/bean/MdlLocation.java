/*
 * Holds one location record keyed by did, made up of coordinates kept as Strings, an online value
 * in two forms, a battery level and a wear state. All of these are exposed through plain getters
 * and setters with no checks.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean;

public class MdlLocation {
    private String did, latitude, longitude, online;//latitude：当前所在纬度，longitude：当前经度
    /**
     * onlineType is public and also has a getter and setter, so it can be changed either way. It
     * is an int, unlike the String online.
     */
    public int onlineType;
    /**
     * id is a Number, so any boxed numeric type can be stored, and callers must convert it before
     * doing arithmetic.
     */
    private Number id;

    public int getWearConfig() {
        return wearConfig;
    }

    public void setWearConfig(int wearConfig) {
        this.wearConfig = wearConfig;
    }

    private int electricQuantity;//电池电量
    private int wearConfig;//佩戴状态

    public int getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(int onlineType) {
        this.onlineType = onlineType;
    }

    public int getElectricQuantity() {
        return electricQuantity;
    }

    public void setElectricQuantity(int electricQuantity) {
        this.electricQuantity = electricQuantity;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public Number getId() {
        return id;
    }

    public void setId(Number id) {
        this.id = id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    /**
     * Prints did, id, latitude, longitude and online. onlineType, electricQuantity and wearConfig
     * do not appear in the output.
     */
    @Override
    public String toString() {
        return "MdlLocation{" +
                "did='" + did + '\'' +
                ", id=" + id +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", online='" + online + '\'' +
                '}';
    }
}
