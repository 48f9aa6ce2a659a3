/*
 * Retrofit endpoints for dynamic messages: fetching the list, accepting or refusing an add
 * request, and a WiFi setting call, all posted with a JSON body.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.model.request;

import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.DynamicInfo;
import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DynamicInfoService {


    @POST("app/user/sllpleaseId")
    Observable<BaseResponse<List<DynamicInfo>>> getDynamicInfo(@Body RequestBody body);

    /**
     * Both accept and refuse return only a string payload in the response wrapper.
     */
    @POST("app/user/agressplease")
    Observable<BaseResponse<String>> agreeToAdd(@Body RequestBody body);

    @POST("app/user/juplese")
    Observable<BaseResponse<String>> rejectToAdd(@Body RequestBody body);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL.
     */
    @POST("/app/user/AddHomeLocal")
    Observable<BaseResponse<String>> getSetWifi(@Body RequestBody body);



}
