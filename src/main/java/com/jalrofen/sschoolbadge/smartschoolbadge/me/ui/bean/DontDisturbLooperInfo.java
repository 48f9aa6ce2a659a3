package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean;

/**
 * A do-not-disturb period kept on a badge, as app/user/SelctDisturbTime lists them: its id (what
 * app/user/DelctEquimentSleepTime removes), the badge number, start and end ("HH:mm") and the days
 * it repeats on ("1,2,3,4,5": 1 Monday ... 7 Sunday).
 */
public class DontDisturbLooperInfo {
    /**
     * This is the id used to delete the period; it is not the badge number, which is in did.
     */
    private long id;
    private String did;
    private String disturbStartTime;
    private String disturbEndTime;
    private String disturbWeek;

    public long getId() {
        return id;
    }

    public String getDid() {
        return did;
    }

    public String getDisturbStartTime() {
        return disturbStartTime;
    }

    public String getDisturbEndTime() {
        return disturbEndTime;
    }

    public String getDisturbWeek() {
        return disturbWeek;
    }
}
