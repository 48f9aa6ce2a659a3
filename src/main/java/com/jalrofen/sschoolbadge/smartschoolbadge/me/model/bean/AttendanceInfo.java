/*
 * Summary of one student's attendance: the student id and name, a punch date, the school, early,
 * late and leave day counts, and the per-day detail rows as AttendanceDetailInfo. The counts are
 * stored as given and are never derived from the detail list, so the two can disagree. All values
 * are plain fields behind getters and setters.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean;

import java.util.List;

public class AttendanceInfo {
    /**
     * The setter stores this reference as given, and the list is null until it is set.
     */
    private List<AttendanceDetailInfo> attendanceVots;
    /**
     * The count fields are longs that read as 0 when never set.
     */
    private long earlyCountDay;
    private long goSchoolDay;
    private long lateCountDay;
    private long leavCountDay;
    /**
     * Kept as text here, separate from each detail row's own punchDate.
     */
    private String punchDate;
    private long studentId;
    private String studentName;

    public List<AttendanceDetailInfo> getAttendanceVots() {
        return attendanceVots;
    }

    public void setAttendanceVots(List<AttendanceDetailInfo> attendanceVots) {
        this.attendanceVots = attendanceVots;
    }

    public long getEarlyCountDay() {
        return earlyCountDay;
    }

    public void setEarlyCountDay(long earlyCountDay) {
        this.earlyCountDay = earlyCountDay;
    }

    public long getGoSchoolDay() {
        return goSchoolDay;
    }

    public void setGoSchoolDay(long goSchoolDay) {
        this.goSchoolDay = goSchoolDay;
    }

    public long getLateCountDay() {
        return lateCountDay;
    }

    public void setLateCountDay(long lateCountDay) {
        this.lateCountDay = lateCountDay;
    }

    public long getLeavCountDay() {
        return leavCountDay;
    }

    public void setLeavCountDay(long leavCountDay) {
        this.leavCountDay = leavCountDay;
    }

    public String getPunchDate() {
        return punchDate;
    }

    public void setPunchDate(String punchDate) {
        this.punchDate = punchDate;
    }

    public long getStudentId() {
        return studentId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
