/*
 * Sends studentId in a request body to the school information service and hands the call and
 * listener to the inherited request.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.StudentInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.request.SchoolInfoService;
import com.valrerel.common.http.ResponseListener;

/**
 * The "my" tab's call: the school's summary of the child (schedule abstract).
 */
public class MyHomeModle extends ServerModel {

    /**
     * Uses SchoolInfoService from the message package, so this call follows that service's
     * endpoint.
     */
    public void getStudentInfo(String studentId, ResponseListener<StudentInfo> listener) {
        request(createRetorfitService(SchoolInfoService.class).getStudentInfo(body("studentId", studentId)), listener);
    }
}
