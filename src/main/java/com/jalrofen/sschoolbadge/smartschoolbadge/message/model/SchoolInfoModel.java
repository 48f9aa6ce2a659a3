package com.jalrofen.sschoolbadge.smartschoolbadge.message.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SchoolInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.StudentInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.request.SchoolInfoService;
import com.valrerel.common.http.ResponseListener;

import java.util.List;

/**
 * The child's school messages and the summary of the child's latest timetable.
 */
public class SchoolInfoModel extends ServerModel {

    /**
     * The page (from 1) of pageSize messages of every kind for the student, newest first, whose
     * title or text contains keyword (all for an empty keyword).
     */
    public void getSchoolInfo(String studentId, String keyword, int page, int pageSize, ResponseListener<List<SchoolInfo>> listener) {
        // pageSize goes out under "size". SchoolListActivity asks only for page 1 of 50 with an
        // empty keyword.
        request(createRetorfitService(SchoolInfoService.class).getSchoolInfo(
                body("studentId", studentId, "keyword", keyword, "page", page, "size", pageSize)), listener);
    }

    /**
     * The id, title and publish time of the student's latest timetable (null data where there is
     * none).
     */
    public void getStudentInfo(String studentId, ResponseListener<StudentInfo> listener) {
        // Answers with null data where there is no timetable, so listeners must handle a null
        // StudentInfo.
        request(createRetorfitService(SchoolInfoService.class).getStudentInfo(body("studentId", studentId)), listener);
    }
}
