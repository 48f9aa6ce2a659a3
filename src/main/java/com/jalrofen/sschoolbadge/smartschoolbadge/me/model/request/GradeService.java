/*
 * A single Retrofit POST under the classjob path that fetches scores as a List of GradeInfo for a
 * caller-built RequestBody.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.GradeInfo;
import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GradeService {

    @POST("app/classjob/StudentScoreinfo")
    Observable<BaseResponse<List<GradeInfo>>> getGrade(@Body RequestBody RequestBody);
}
