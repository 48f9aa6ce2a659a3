/*
 * Retrofit POST endpoints for finding a teacher and submitting leave, then for managing disturb
 * times, a family whitelist, family numbers and turn-off times. Insert and delete calls answer
 * with a bare String, except InsertEquimentSleepTime, which answers with SleepMode. Select calls
 * return typed beans: a list of DontDisturbLooperInfo, a WhiteListInfo, a FamilynumberInfo or a
 * SleepMode. Every call sends its caller-built RequestBody unchanged.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.SleepMode;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.TeacherInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.DontDisturbLooperInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.FamilynumberInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.WhiteListInfo;
import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LeaveService {

    @POST("app/leave/stuseltea")
    Observable<BaseResponse<TeacherInfo>> queryTeacher(@Body RequestBody RequestBody);

    @POST("app/user/pleaseleave")
    Observable<BaseResponse<String>> pleaseLeave(@Body RequestBody RequestBody);

    /**
     * Disturb times are read as a list. The insert and delete calls below post to the
     * EquimentSleepTime paths, so their method names and server paths differ.
     */
    @POST("app/user/SelctDisturbTime")
    Observable<BaseResponse<List<DontDisturbLooperInfo>>> SelctDisturbTime(@Body RequestBody RequestBody);

    @POST("app/user/InsertEquimentSleepTime")
    Observable<BaseResponse<String>> InsertDisturbTime(@Body RequestBody RequestBody);

    @POST("app/user/DelctEquimentSleepTime")
    Observable<BaseResponse<String>> DelctDisturbTime(@Body RequestBody RequestBody);

    @POST("app/user/InsertFamilyWliter")
    Observable<BaseResponse<String>> InsertFamilyWliter(@Body RequestBody RequestBody);

    @POST("app/user/DelctFamilyWliter")
    Observable<BaseResponse<String>> DelctFamilyWliter(@Body RequestBody RequestBody);

    /**
     * This call and the three family-number calls that follow begin with a slash, so Retrofit
     * resolves them against the host root, not the base URL path.
     */
    @POST("/app/user/SelctFamilyWliter")
    Observable<BaseResponse<WhiteListInfo>>SelctFamilyWliter(@Body RequestBody RequestBody);

    @POST("/app/user/IsertFamilyNumber")
    Observable<BaseResponse<String>>IsertFamilyNumber(@Body RequestBody RequestBody);

    @POST("/app/user/SellFamilyNumber")
    Observable<BaseResponse<FamilynumberInfo>>SellFamilyNumber(@Body RequestBody RequestBody);

    @POST("/app/user/DelctFamilyNumber")
    Observable<BaseResponse<String>>DelctFamilyNumber(@Body RequestBody RequestBody);

    /**
     * Unlike the other inserts, this call answers with a SleepMode body rather than a String, the
     * same type the select call below returns.
     */
    @POST("app/user/insertEquimentTurnOffTime")
    Observable<BaseResponse<SleepMode>> InsertEquimentSleepTime(@Body RequestBody RequestBody);


    @POST("app/user/selectEquimentTurnOffTime")
    Observable<BaseResponse<SleepMode>> SelectEquimentSleepTime(@Body RequestBody RequestBody);

}
