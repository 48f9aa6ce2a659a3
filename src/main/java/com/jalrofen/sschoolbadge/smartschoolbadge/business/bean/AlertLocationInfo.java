package com.jalrofen.sschoolbadge.smartschoolbadge.business.bean;

/**
 * Where a badge was at the time of an alarm, as /app/address/selectLocationByTime returns it:
 * coordinates as text and the time of that report.
 */
public class AlertLocationInfo {
    /**
     * Kept as the strings received, so any numeric use of the coordinates needs parsing first.
     */
    private String latitude;
    private String longitude;
    private String online;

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
