package com.jalrofen.sschoolbadge.smartschoolbadge.message.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SportInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.request.SystemInfoService;
import com.valrerel.common.http.ResponseListener;

import java.util.List;

/**
 * The child's steps day by day.
 */
public class SportInfoModel extends ServerModel {

    /**
     * The steps of each day from startTime to endTime ("yyyy-MM-dd", a time after the date is
     * ignored) of the student, a SportInfo per day.
     */
    public void getSportInfo(String studentId, String startTime, String endTime, ResponseListener<List<SportInfo>> listener) {
        // The dates are sent as given. SportInfoActivity hands its "startTime" and "endTime"
        // extras to its presenter unchanged.
        request(createRetorfitService(SystemInfoService.class).getSportInfo(
                body("studentId", studentId, "startTime", startTime, "endTime", endTime)), listener);
    }
}
