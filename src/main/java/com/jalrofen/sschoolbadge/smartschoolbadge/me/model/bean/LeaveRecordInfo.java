package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean;

/**
 * One leave request as app/leave/allstudentleave lists them: when it was made (dateTime), its kind,
 * period and reason, the parent who asked and the approving teacher, and the approval: state "1"
 * once the teacher has decided, with result "1" approved or "2" refused ("0" while waiting).
 */
public class LeaveRecordInfo {
    private long id;
    private String dateTime;
    private String leaveType;
    private String startTime;
    private String endTime;
    private String userName;
    private String teaName;
    private String leaveReason;
    /**
     * Both approval values are strings, so compare them to "0", "1" or "2" with equals, not ==.
     */
    private String approvalState;
    private String approvalResult;

    public long getId() {
        return id;
    }

    public String getDateTime() {
        return dateTime;
    }

    /** The same value as getDateTime (the list reads it by both names). */
    public String getDatetime() {
        return dateTime;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getTeaName() {
        return teaName;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public String getApprovalState() {
        return approvalState;
    }

    public String getApprovalResult() {
        return approvalResult;
    }
}
