package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean;

/**
 * The badge's location mode (1, 2 or 3) as app/user/SelEqmentState returns it.
 */
public class LocationModelInfo {
    /**
     * A field missing from the answer leaves 0, which is none of the three modes.
     */
    private int state;

    public int getState() {
        return state;
    }
}
