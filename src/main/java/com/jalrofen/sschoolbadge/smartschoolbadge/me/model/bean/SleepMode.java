/*
 * Sleep setting made of a turn-off time string and an int on/off flag. The only constructor takes
 * both values, and the setters change either value without checks.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean;

public class SleepMode {
    private String turnOffTime;
    /**
     * Any int is accepted, and this class does not restrict which values mean on or off.
     */
    private int turnOffstop; //开关

    public SleepMode(String turnOffTime, int turnOffstop) {
        this.turnOffTime = turnOffTime;
        this.turnOffstop = turnOffstop;
    }

    public String getTurnOffTime() {
        return turnOffTime;
    }

    public void setTurnOffTime(String turnOffTime) {
        this.turnOffTime = turnOffTime;
    }

    public int getTurnOffstop() {
        return turnOffstop;
    }

    public void setTurnOffstop(int turnOffstop) {
        this.turnOffstop = turnOffstop;
    }
}
