/*
 * Retrofit endpoints for school records: one returns a list of entries for a query, and the other
 * returns one student record.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.model.request;

import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SchoolInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.StudentInfo;
import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SchoolInfoService {


    @POST("app/classjob/selectalljob")
    Observable<BaseResponse<List<SchoolInfo>>> getSchoolInfo(@Body RequestBody body);

    /**
     * Unlike the call above, this returns a single StudentInfo object, not a list.
     */
    @POST("app/classjob/stushu")
    Observable<BaseResponse<StudentInfo>> getStudentInfo(@Body RequestBody body);
}
