package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean;

/**
 * A row of the location-mode screen: the mode's name, what it does, and whether it is chosen.
 */
public class MdlLocationModel {
    private String name;
    private String introduce;
    private boolean checked;

    public MdlLocationModel(String name, String introduce, boolean checked) {
        this.name = name;
        this.introduce = introduce;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The only mutable field: name and introduce stay as constructed, so a row changes only by
     * being chosen or not.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
