package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean;

/**
 * An approved leave within a month of attendance: its start and end ("yyyy-MM-dd HH:mm:ss"), which
 * the attendance calendar marks with every day in between.
 */
public class LeavePunchDate {
    private String startTime;
    /**
     * The first ten characters of either time are its date, "yyyy-MM-dd".
     */
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
