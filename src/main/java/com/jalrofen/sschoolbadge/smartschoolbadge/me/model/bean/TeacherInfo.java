package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean;

/**
 * The teacher of the child's class as app/leave/stuseltea returns it (who approves leave): id, name
 * and phone.
 */
public class TeacherInfo {
    /**
     * A long here; LeaveParams takes it as text, e.g. 12 as "12".
     */
    private long teaId;
    private String teaName;
    private String teaPhone;

    public long getTeaId() {
        return teaId;
    }

    public String getTeaName() {
        return teaName;
    }

    public String getTeaPhone() {
        return teaPhone;
    }
}
