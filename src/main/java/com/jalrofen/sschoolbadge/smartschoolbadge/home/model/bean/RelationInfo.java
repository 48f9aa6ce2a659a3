package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean;

/**
 * A row of the relation picker: the relation name, its portrait drawable and whether it is the
 * chosen one.
 */
public class RelationInfo {
    private String relation;
    /**
     * A drawable resource id, not an image address.
     */
    private int portrait;
    /**
     * Each row carries its own flag. Keeping a single row chosen is up to whoever sets it.
     */
    private boolean selected;

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public int getPortrait() {
        return portrait;
    }

    public void setPortrait(int portrait) {
        this.portrait = portrait;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
