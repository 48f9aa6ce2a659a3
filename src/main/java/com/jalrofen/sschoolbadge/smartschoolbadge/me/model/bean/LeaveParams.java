package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean;

/**
 * A leave request as app/user/pleaseleave takes it (sent as this bean's JSON): the child, the
 * parent asking, the teacher who approves (TeacherInfo.teaId), the kind of leave
 * (LeaveConstants.LEAVETYPES: "1" sick, "2" personal, "3" other), the period ("yyyy-MM-dd HH:mm:ss")
 * and the reason.
 */
public class LeaveParams {
    private String studentId;
    private String userId;
    /**
     * teaId is text here though TeacherInfo.getTeaId is a long, so the id is converted when
     * filled, e.g. 12 becomes "12".
     */
    private String teaId;
    private String leaveType;
    /**
     * Both times use the fixed-width "yyyy-MM-dd HH:mm:ss", so their text order is their time
     * order, e.g. "08:00:00" sorts before "17:30:00" on the same day.
     */
    private String startTime;
    private String endTime;
    private String leaveReason;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTeaId() {
        return teaId;
    }

    public void setTeaId(String teaId) {
        this.teaId = teaId;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }
}
