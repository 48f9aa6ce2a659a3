/*
 * Plain holder for one step record passed between callers and MyDataBase. User, MAC, type and date
 * form the key InsertStep matches on, and the step count is the value it stores.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.db;

public class StepInfo {
    private String UserStr;
    private String MacStr;
    /**
     * An int, written into the TEXT column DEVICE_TYPE and compared there as its string form.
     */
    private int StepTypeStr;
    private int Stepint;
    private String DateStr;
    /**
     * Not written to any column; rows read back by MyDataBase set it to 0.
     */
    private int TimerStr;

    public StepInfo(String userString, String macString, int stepTypeStr, int stepint, String dateStr, int timerStr) {
        UserStr = userString;
        MacStr = macString;
        StepTypeStr = stepTypeStr;
        Stepint = stepint;
        DateStr = dateStr;
        TimerStr = timerStr;
    }

    public String getMacStr() {
        return MacStr;
    }

    public void setMacStr(String macStr) {
        MacStr = macStr;
    }

    public int getStepTypeStr() {
        return StepTypeStr;
    }

    public void setStepTypeStr(int stepTypeStr) {
        StepTypeStr = stepTypeStr;
    }

    public int getStepint() {
        return Stepint;
    }

    public void setStepint(int stepint) {
        Stepint = stepint;
    }



    public String getDateStr() {
        return DateStr;
    }

    public void setDateStr(String dateStr) {
        DateStr = dateStr;
    }

    public String getUserStr() {
        return UserStr;
    }

    public void setUserStr(String userStr) {
        UserStr = userStr;
    }

    public int getTimerStr() {
        return TimerStr;
    }

    public void setTimerStr(int timerStr) {
        TimerStr = timerStr;
    }

    @Override
    public String toString() {
        // The numeric fields other than Stepint are printed inside single quotes.
        return "StepInfo{" +
                "UserStr='" + UserStr + '\'' +
                ", MacStr='" + MacStr + '\'' +
                ", StepTypeStr='" + StepTypeStr + '\'' +
                ", Stepint=" + Stepint +
                ", DateStr='" + DateStr + '\'' +
                ", TimerStr='" + TimerStr + '\'' +
                '}';
    }
}
