package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean;

/**
 * The battery of a badge as app/user/selelectricQuantity returns it: the badge number (its IMEI,
 * shown as such) and the charge left in percent.
 */
public class ElectricQuantityInfo {
    private String deviceId;
    /**
     * The charge in percent, e.g. 80 for a badge four fifths full.
     */
    private int electricQuantity;

    public String getDeviceId() {
        return deviceId;
    }

    public int getElectricQuantity() {
        return electricQuantity;
    }
}
