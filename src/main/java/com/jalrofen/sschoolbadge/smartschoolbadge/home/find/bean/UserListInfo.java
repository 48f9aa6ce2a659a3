/*
 * Describes one user list row. Name, school, grade and calss strings and an isSelect flag are all
 * set by the constructor in parameter order. Every field has a setter.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

public class UserListInfo {
    private String Name;
    private String school;
    private String grade;
    private String calss;


    /**
     * No argument is checked, so null strings are stored as they are.
     */
    public UserListInfo(String name, String school, String grade, String calss, boolean isSelect) {
        this.Name = name;
        this.school = school;
        this.grade=grade;
        this.calss=calss;
        this.isSelect = isSelect;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getCalss() {
        return calss;
    }

    public void setCalss(String calss) {
        this.calss = calss;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * The selected flag has no initializer; the constructor's last argument always sets it.
     */
    private boolean isSelect;
}
