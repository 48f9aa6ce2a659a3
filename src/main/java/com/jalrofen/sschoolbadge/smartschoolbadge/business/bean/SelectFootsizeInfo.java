package com.jalrofen.sschoolbadge.smartschoolbadge.business.bean;

/**
 * A day's step count of a badge.
 */
public class SelectFootsizeInfo {
    /**
     * An int, so the count is never null and is 0 when unset.
     */
    private int footSize;

    public int getFootSize() {
        return footSize;
    }
}
