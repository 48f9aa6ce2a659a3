/*
 * One day's attendance row: the day, arrival and leaving times, an id and the punch date. The only
 * constructor takes all five values, so every instance starts fully set, and the setters can
 * change any value later without checks.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean;

public class AttendanceDetailInfo {
    private String day;
    private String goSchoolTime;
    /**
     * A long, so ids beyond the int range fit.
     */
    private long id;
    private String leaveSchoolTime;
    private String punchDate;


    /**
     * There is no no-argument constructor, so code that builds these objects needs all five values
     * up front.
     */
    public AttendanceDetailInfo(String day, String goSchoolTime, long id, String leaveSchoolTime, String punchDate) {
        this.day = day;
        this.goSchoolTime = goSchoolTime;
        this.id = id;
        this.leaveSchoolTime = leaveSchoolTime;
        this.punchDate = punchDate;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getGoSchoolTime() {
        return goSchoolTime;
    }

    public void setGoSchoolTime(String goSchoolTime) {
        this.goSchoolTime = goSchoolTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLeaveSchoolTime() {
        return leaveSchoolTime;
    }

    public void setLeaveSchoolTime(String leaveSchoolTime) {
        this.leaveSchoolTime = leaveSchoolTime;
    }

    public String getPunchDate() {
        return punchDate;
    }

    public void setPunchDate(String punchDate) {
        this.punchDate = punchDate;
    }
}
