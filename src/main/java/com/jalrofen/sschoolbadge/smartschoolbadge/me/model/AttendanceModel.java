package com.jalrofen.sschoolbadge.smartschoolbadge.me.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.AttendanceInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request.AttendanceService;
import com.valrerel.common.http.ResponseListener;

/**
 * The child's attendance of a month, day by day (the older attendance screen).
 */
public class AttendanceModel extends ServerModel {

    /**
     * The month ("yyyy-MM") of the student: days at school, late, early and leave counts and the
     * times of entering and leaving school each day.
     */
    public void getAttendance(String studentId, String month, ResponseListener<AttendanceInfo> listener) {
        // The month goes under the key "punchDate", the same key AttendanceNewModel uses for a
        // single day.
        request(createRetorfitService(AttendanceService.class).getAttendance(body("studentId", studentId, "punchDate", month)), listener);
    }
}
