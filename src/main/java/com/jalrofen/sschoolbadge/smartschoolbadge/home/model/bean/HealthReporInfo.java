package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean;

/**
 * One temperature record of a student: the day ("yyyy-MM-dd"), the degrees and where it was
 * taken (1 phone entry, 2 machine scan, 3 teacher re-check, 4 student card).
 */
public class HealthReporInfo {
    private String predate;
    /**
     * Degrees stay as text, so no rounding happens here.
     */
    private String predegrees;
    private int preLocation;

    public String getPredate() {
        return predate;
    }

    public String getPredegrees() {
        return predegrees;
    }

    public int getPreLocation() {
        return preLocation;
    }
}
