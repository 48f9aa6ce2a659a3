/*
 * Declares one Retrofit POST whose response data is a list of lists of schedule entries.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.model.request;

import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.ScheduleInfo;
import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ScheduleService {


    /**
     * The data is nested, a list of lists, so callers must walk two levels to reach each entry.
     */
    @POST("web/teacher/selectduinfo")
    Observable<BaseResponse<List<List<ScheduleInfo>>>> getSchedule(@Body RequestBody body);


}
