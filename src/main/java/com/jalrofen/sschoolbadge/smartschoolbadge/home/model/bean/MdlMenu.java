/*
 * Pairs an icon resource id with a name and a new-message flag for one menu entry.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean;

public class MdlMenu {
    private int iconRes;
    private String name;

    private boolean hasNewMsg = false;

    public boolean isHasNewMsg() {
        return hasNewMsg;
    }

    public void setHasNewMsg(boolean hasNewMsg) {
        this.hasNewMsg = hasNewMsg;
    }

    /**
     * Leaves hasNewMsg at its false default. Use the three-argument constructor to set the flag at
     * construction.
     */
    public MdlMenu(int iconRes, String name) {
        this.iconRes = iconRes;
        this.name = name;
    }

    public MdlMenu(int iconRes, String name, boolean hasNewMsg) {
        this.iconRes = iconRes;
        this.name = name;
        this.hasNewMsg = hasNewMsg;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * hasNewMsg is not part of the printed text.
     */
    @Override
    public String toString() {
        return "MdlMenu{" +
                "iconRes=" + iconRes +
                ", name='" + name + '\'' +
                '}';
    }
}
