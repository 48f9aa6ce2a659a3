/*
 * Retrofit POST endpoints for attaching a device, editing student data and fetching a BabyInfo.
 * Each sends a caller-built RequestBody and returns an Observable of BaseResponse.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.BabyInfo;
import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AddDeviceService {

    @POST("app/user/insertschedu")
    Observable<BaseResponse<String>> addDevice(@Body RequestBody requestBody);

    @POST("app/user/xiubaby")
    Observable<BaseResponse<String>> updateStudentInfo(@Body RequestBody requestBody);

    /**
     * Because of the leading slash, Retrofit resolves this path against the host root and ignores
     * any path in the base URL, unlike the two relative paths above.
     */
    @POST("/app/user/selbaby")
    Observable<BaseResponse<BabyInfo>> updateDeviSelbaby(@Body RequestBody requestBody);

}
