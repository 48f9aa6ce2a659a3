package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean;

/**
 * A row of a number or day list: its text and a number (the 1-based place that picks the icon in
 * the white list; 0 unchecked, otherwise checked in the day picker).
 */
public class WhiteListInfoA {
    private String name;
    private int num;

    /**
     * Both values are stored as given; num's range is not checked, so 0 or a negative place is
     * kept too.
     */
    public WhiteListInfoA(String name, int num) {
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

    public void setNum(int num) {
        this.num = num;
    }
}
