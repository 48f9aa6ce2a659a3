/*
 * A single Retrofit POST under the leave path that returns leave records as a List of
 * LeaveRecordInfo for a caller-built RequestBody.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.LeaveRecordInfo;
import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LeaveRecordService {

    @POST("app/leave/allstudentleave")
    Observable<BaseResponse<List<LeaveRecordInfo>>> getLeaveRecord(@Body RequestBody RequestBody);

}
