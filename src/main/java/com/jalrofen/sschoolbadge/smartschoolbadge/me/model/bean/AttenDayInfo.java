/*
 * Plain record of one punch entry: a count type, punch number, punch state, time, punch type and
 * student state. Each value is stored and returned unchanged with no checks. The int fields read
 * as 0 when never set, and this class gives their codes no meaning.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean;

public class AttenDayInfo {
    private String countype;

    public void setCountype(String countype) {
        this.countype = countype;
    }

    public String getCountype() {
        return countype;
    }

    private int punchNumber;
    public void setPunchNumber(int punchNumber) {
        this.punchNumber = punchNumber;
    }

    public int getPunchNumber() {
        return punchNumber;
    }

    private int punchStates;
    public void setPunchStates(int punchStates) {
        this.punchStates = punchStates;
    }

    public int getPunchStates() {
        return punchStates;
    }

    /**
     * Kept as text and never parsed here, so any time format passes through as given.
     */
    private String punchTime;
    public void setPunchTime(String punchTime) {
        this.punchTime = punchTime;
    }

    public String getPunchTime() {
        return punchTime;
    }

    private int punchType;
    public void setPunchType(int punchType) {
        this.punchType = punchType;
    }

    public int getPunchType() {
        return punchType;
    }

    /**
     * A string, unlike the int punchStates, so the two cannot be compared directly.
     */
    private String studentState;
    public void setStudentState(String studentState) {
        this.studentState = studentState;
    }

    public String getStudentState() {
        return studentState;
    }

}
