/*
 * Carries attendance totals (early, late and leave punch counts) and date lists grouped as normal,
 * problem and leave. Setters store the references they receive, so later changes to a passed list
 * show through the getter. List fields read as null until set, and counts read as 0.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean;

import java.util.List;

public class AttendItemInfo {
    private int earlyPunchCount;

    public void setEarlyPunchCount(int earlyPunchCount) {
        this.earlyPunchCount = earlyPunchCount;
    }

    public int getEarlyPunchCount() {
        return earlyPunchCount;
    }

    private int latePunchCount;

    public void setLatePunchCount(int latePunchCount) {
        this.latePunchCount = latePunchCount;
    }

    public int getLatePunchCount() {
        return latePunchCount;
    }

    private int leavePunchCount;

    public void setLeavePunchCount(int leavePunchCount) {
        this.leavePunchCount = leavePunchCount;
    }

    public int getLeavePunchCount() {
        return leavePunchCount;
    }

    /**
     * Leave dates are LeavePunchDate objects, while normal and problem dates below are plain
     * strings.
     */
    private List<LeavePunchDate> leavePunchDate;

    public void setLeavePunchDate(List<LeavePunchDate> leavePunchDate) {
        this.leavePunchDate = leavePunchDate;
    }

    public List<LeavePunchDate> getLeavePunchDate() {
        return leavePunchDate;
    }

    /**
     * The list reference is kept as given, with no copy and no null check.
     */
    private List<String> normalPunchDate;

    public void setNormalPunchDate(List<String> normalPunchDate) {
        this.normalPunchDate = normalPunchDate;
    }

    public List<String> getNormalPunchDate() {
        return normalPunchDate;
    }

    private List<String> problemPunchDate;

    public void setProblemPunchDate(List<String> problemPunchDate) {
        this.problemPunchDate = problemPunchDate;
    }

    public List<String> getProblemPunchDate() {
        return problemPunchDate;
    }

    /**
     * Unlike the other punch-date fields this one is a single int, not a list.
     */
    private int schoolPunchDate;

    public void setSchoolPunchDate(int schoolPunchDate) {
        this.schoolPunchDate = schoolPunchDate;
    }

    public int getSchoolPunchDate() {
        return schoolPunchDate;
    }

}
