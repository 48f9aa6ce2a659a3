package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean;

/**
 * A do-not-disturb period to add to a badge, as app/user/InsertEquimentSleepTime takes it (sent as
 * this bean's JSON): the badge number, start and end ("HH:mm") and the days it repeats on
 * ("1,2,3,4,5": 1 Monday ... 7 Sunday).
 */
public class DontDisturbListInfoQes {
    /**
     * The badge number, sent as text.
     */
    private String did;
    private String disturbStartTime;
    private String disturbEndTime;
    /**
     * Example: "6,7" means Saturday and Sunday.
     */
    private String disturbWeek;

    /**
     * No-argument constructor, so the request can be filled with setters instead.
     */
    public DontDisturbListInfoQes() {
    }

    public DontDisturbListInfoQes(String did, String disturbStartTime, String disturbEndTime, String disturbWeek) {
        this.did = did;
        this.disturbStartTime = disturbStartTime;
        this.disturbEndTime = disturbEndTime;
        this.disturbWeek = disturbWeek;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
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
