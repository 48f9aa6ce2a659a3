/*
 * Holds one fence list entry in one of two shapes, chosen by the constructor. The first
 * constructor fills Name, tiem and isCheck. The second fills Name, school, isSelect and ploe.
 * Fields skipped by the chosen constructor stay null, 0 or false until set.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

public class PublicFenceListInfo {
    public PublicFenceListInfo(String name, String tiem,boolean ischeck) {
        this.Name = name;
        this.tiem = tiem;
        this.isCheck=ischeck;
    }

    private String Name;
    private String tiem;
    private String school;
    private int isSelect;
    private int ploe;

    private boolean isCheck;

    public String getTiem() {
        return tiem;
    }

    public void setTiem(String tiem) {
        this.tiem = tiem;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * The int parameter named tiem goes into ploe, not into the String field tiem. With this
     * constructor, tiem stays null and isCheck stays false.
     */
    public PublicFenceListInfo(String name, String school, int isSelect, int tiem) {
        this.Name = name;
        this.school = school;
        this.isSelect = isSelect;
        this.ploe = tiem;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }


    public int getPloe() {
        return ploe;
    }

    public void setPloe(int ploe) {
        this.ploe = ploe;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }
}
