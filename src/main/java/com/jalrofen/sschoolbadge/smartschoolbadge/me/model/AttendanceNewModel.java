package com.jalrofen.sschoolbadge.smartschoolbadge.me.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.AttenDayInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.AttendItemInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request.AttendanceService;
import com.valrerel.common.http.ResponseListener;

import java.util.List;

/**
 * The attendance calendar: a month's summary and the punches of one day. The parameters are in
 * the order the screen (AttendanceNewActivity) passes them through its presenter: the date or
 * month first, then the student.
 */
public class AttendanceNewModel extends ServerModel {

    /**
     * The punches of the student on the day ("yyyy-MM-dd"), in time order.
     */
    public void selectdatepunchlist(String date, String studentId, ResponseListener<List<AttenDayInfo>> listener) {
        // The date comes before the student here. Both are strings, so a swapped call compiles and
        // sends the date as studentId.
        request(createRetorfitService(AttendanceService.class).selectdatepunchlist(body("studentId", studentId, "punchDate", date)), listener);
    }

    /**
     * The month ("yyyy-MM") of the student: normal, problem and leave dates and the counts.
     */
    public void allmonthpunchlist(String month, String studentId, ResponseListener<AttendItemInfo> listener) {
        // Same key "punchDate" as the day query, but here it holds a month ("yyyy-MM"), not a day.
        request(createRetorfitService(AttendanceService.class).allmonthpunchlist(body("studentId", studentId, "punchDate", month)), listener);
    }
}
