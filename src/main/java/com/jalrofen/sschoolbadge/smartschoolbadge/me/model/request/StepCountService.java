/*
 * Retrofit POST endpoints for a week of step counts and for inserting, selecting and deleting
 * 4GEquimentSleepTime data. All four are typed as Observable of BaseResponse<List<StepCountInfo>>.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.StepCountInfo;
import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StepCountService {

    @POST("app/user/allWeekFootSize")
    Observable<BaseResponse<List<StepCountInfo>>> getStepCountOfWeek(@Body RequestBody RequestBody);

    /**
     * The three 4G calls begin with a slash, so Retrofit resolves them against the host root
     * instead of the base URL path.
     */
    @POST("/app/equipment/Insert4GEquimentSleepTime")
    Observable<BaseResponse<List<StepCountInfo>>>Insert4GEquimentSleepTime(@Body RequestBody RequestBody);

    @POST("/app/equipment/Select4GEquimentSleepTime")
    Observable<BaseResponse<List<StepCountInfo>>>Select4GEquimentSleepTime(@Body RequestBody RequestBody);

    @POST("/app/equipment/Delect4GEquimentSleepTime")
    Observable<BaseResponse<List<StepCountInfo>>>Delect4GEquimentSleepTime(@Body RequestBody RequestBody);
}
