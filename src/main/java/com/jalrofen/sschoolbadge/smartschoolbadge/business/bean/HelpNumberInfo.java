package com.jalrofen.sschoolbadge.smartschoolbadge.business.bean;

/**
 * A day's alarm counts of a badge: fence entries, fence exits and SOS calls.
 */
public class HelpNumberInfo {
    /**
     * Primitive ints, so each getter returns a number and never null.
     */
    private int countGo;
    private int countOut;
    private int helpCount;

    public int getCountGo() {
        return countGo;
    }

    public int getCountOut() {
        return countOut;
    }

    public int getHelpCount() {
        return helpCount;
    }
}
