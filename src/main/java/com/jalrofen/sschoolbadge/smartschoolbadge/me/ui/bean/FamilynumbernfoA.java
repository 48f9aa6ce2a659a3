package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean;

/**
 * A row of the family-number list: the number and its 1-based place (which picks the icon).
 */
public class FamilynumbernfoA {
    private String name;
    /**
     * 1-based, so the first number has 1. There is no setter, so the place is fixed when the row
     * is created.
     */
    private int num;

    public FamilynumbernfoA(String name, int num) {
        this.name = name;
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }
}
