package com.jalrofen.sschoolbadge.smartschoolbadge.message.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.GradeInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.request.GradeService;
import com.valrerel.common.http.ResponseListener;

import java.util.List;

/**
 * The child's exam results, a page at a time.
 */
public class GradeModel extends ServerModel {

    /**
     * The page (from 1) of size results of the student, newest first.
     */
    public void getGarde(String studentId, int page, int size, ResponseListener<List<GradeInfo>> listener) {
        // page goes out from 1. StuGradeActivity asks for 10 per page and steps back a page when
        // one comes back empty.
        request(createRetorfitService(GradeService.class).getGarde(body("studentId", studentId, "page", page, "size", size)), listener);
    }
}
