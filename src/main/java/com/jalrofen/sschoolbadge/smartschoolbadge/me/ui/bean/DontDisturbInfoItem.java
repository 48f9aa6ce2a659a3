/*
 * Holds one do-not-disturb row with no logic of its own. The four-argument constructor fills every
 * field at once, and the getters and setters read or replace them one at a time.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean;

/**
 * A row of the do-not-disturb list: the period's id, start and end ("HH:mm") and the days it
 * repeats on ("1,2,3,4,5": 1 Monday ... 7 Sunday).
 */
public class DontDisturbInfoItem {
    private long id;
    private String disturbStartTime;
    private String disturbEndTime;
    /**
     * The days are kept as text and never parsed here. "1,2,3,4,5" stands for Monday to Friday.
     */
    private String disturbWeek;

    /**
     * The empty constructor leaves id at 0 and the three strings null until their setters run.
     */
    public DontDisturbInfoItem() {
    }

    public DontDisturbInfoItem(long id, String disturbStartTime, String disturbEndTime, String disturbWeek) {
        this.id = id;
        this.disturbStartTime = disturbStartTime;
        this.disturbEndTime = disturbEndTime;
        this.disturbWeek = disturbWeek;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDisturbStartTime() {
        return disturbStartTime;
    }

    public void setDisturbStartTime(String disturbStartTime) {
        this.disturbStartTime = disturbStartTime;
    }

    public String getDisturbEndTime() {
        return disturbEndTime;
    }

    public void setDisturbEndTime(String disturbEndTime) {
        this.disturbEndTime = disturbEndTime;
    }

    public String getDisturbWeek() {
        return disturbWeek;
    }

    public void setDisturbWeek(String disturbWeek) {
        this.disturbWeek = disturbWeek;
    }
}
