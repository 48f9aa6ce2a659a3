package com.jalrofen.sschoolbadge.smartschoolbadge.me.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.GradeInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request.GradeService;
import com.valrerel.common.http.ResponseListener;

import java.util.List;

/**
 * The child's exam results between two times.
 */
public class GradeModel extends ServerModel {

    /**
     * The results of the student with exam times from begin to end ("yyyy-MM-dd[ HH:mm:ss]"; an
     * empty bound is open), newest first.
     */
    public void getGrade(String studentId, String begin, String end, ResponseListener<List<GradeInfo>> listener) {
        // Both bounds are sent as given. An empty string leaves that side open, so two empty
        // bounds ask for every result.
        request(createRetorfitService(GradeService.class).getGrade(
                body("studentId", studentId, "beginTime", begin, "endTime", end)), listener);
    }
}
