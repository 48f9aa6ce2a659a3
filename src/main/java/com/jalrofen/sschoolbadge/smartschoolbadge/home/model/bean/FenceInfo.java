package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean;

/**
 * A fence as app/eqmentlocation/selectlocation returns it: its centre, radius in metres and
 * whether it is active, all as text.
 */
public class FenceInfo {
    /**
     * Coordinates are kept as text and parsed by whoever draws the fence.
     */
    private String latitudes;
    private String longitudes;
    private String radius;
    /**
     * Active or not, as text; the key is spelled "ative" in the answer.
     */
    private String ative;

    public String getLatitudes() {
        return latitudes;
    }

    public String getLongitudes() {
        return longitudes;
    }

    public String getRadius() {
        return radius;
    }

    public String getAtive() {
        return ative;
    }
}
