package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean;

import java.util.List;

/**
 * The week asked of app/user/allWeekFootSize (sent as this bean's JSON): the child and the seven
 * dates ("yyyy-MM-dd") whose steps are wanted, in the order the answer keeps.
 */
public class StepCountParams {
    private String studentId;
    /**
     * The answer has one entry per date in this order, so the list's order sets the order of the
     * days shown.
     */
    private List<String> updateDates;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public List<String> getUpdateDates() {
        return updateDates;
    }

    public void setUpdateDates(List<String> updateDates) {
        this.updateDates = updateDates;
    }
}
