/*
 * Fetches a student's leave requests by posting the student id to the leave-record service. The
 * listener receives the list the server returns.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.LeaveRecordInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request.LeaveRecordService;
import com.valrerel.common.http.ResponseListener;

import java.util.List;

/**
 * The child's leave requests and their approval.
 */
public class LeaveRecordModel extends ServerModel {

    /**
     * The student's requests, newest first.
     */
    public void getLeaveRecord(String studentId, ResponseListener<List<LeaveRecordInfo>> listener) {
        // Unlike some other models, this one sends only the student id and does not add the
        // logged-in user's id.
        request(createRetorfitService(LeaveRecordService.class).getLeaveRecord(body("studentId", studentId)), listener);
    }
}
