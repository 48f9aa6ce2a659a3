/*
 * A Retrofit endpoint that posts a JSON body and returns a student's score records as a list in
 * the response wrapper.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.model.request;

import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.GradeInfo;
import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GradeService {


    @POST("app/classjob/StudentScoreinfo")
    Observable<BaseResponse<List<GradeInfo>>> getGarde(@Body RequestBody body);
}
