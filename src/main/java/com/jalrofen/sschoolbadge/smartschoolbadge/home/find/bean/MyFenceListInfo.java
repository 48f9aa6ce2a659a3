/*
 * Holds a Name, a school and an int isSelect for one fence list row, all set by the single
 * constructor. The int is read and written through getSelect and setSelect.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

public class MyFenceListInfo {
    private String Name;
    private String school;

    public MyFenceListInfo(String name, String school, int isSelect) {
        this.Name = name;
        this.school = school;
        this.isSelect = isSelect;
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

    public int getSelect() {
        return isSelect;
    }

    public void setSelect(int select) {
        isSelect = select;
    }

    private int isSelect;
}
