package com.jalrofen.sschoolbadge.smartschoolbadge.me.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.LeaveParams;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.TeacherInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request.LeaveService;
import com.valrerel.common.http.ResponseListener;

/**
 * Asking leave for the child: who approves it, and the request.
 */
public class LeaveModel extends ServerModel {

    /**
     * Sends the request as the bean's JSON (the user's id is filled in where the screen left it).
     */
    public void pleaseLeave(LeaveParams params, ResponseListener<String> listener) {
        // Only a null or empty user id is replaced; one the screen set is kept. The caller's bean
        // is changed in place.
        if (params.getUserId() == null || params.getUserId().isEmpty()) {
            params.setUserId(String.valueOf(userId()));
        }
        request(createRetorfitService(LeaveService.class).pleaseLeave(json(params)), listener);
    }

    /**
     * The teacher of the student's class.
     */
    public void queryTeacher(String studentId, ResponseListener<TeacherInfo> listener) {
        // The approver is found from the student's class, not from the badge.
        request(createRetorfitService(LeaveService.class).queryTeacher(body("studentId", studentId)), listener);
    }
}
