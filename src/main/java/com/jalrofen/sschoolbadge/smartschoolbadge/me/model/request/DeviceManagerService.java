/*
 * Retrofit POST endpoints for managing a device: reading and updating its LocationModelInfo state,
 * unlinking it, reading its ElectricQuantityInfo, a remote shutdown, and timed shutdown settings.
 * Every call takes a caller-built RequestBody and returns an Observable, and Retrofit issues the
 * request only when that Observable is subscribed.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.LocationModelInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.ElectricQuantityInfo;
import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeviceManagerService {

    @POST("app/user/UpdateEqmentState")
    Observable<BaseResponse<String>> updateLocationModel(@Body RequestBody requestBody);

    @POST("app/user/SelEqmentState")
    Observable<BaseResponse<LocationModelInfo>> getLocationModel(@Body RequestBody requestBody);

    @POST("app/user/dellinschedu")
    Observable<BaseResponse<String>> deleteDevice(@Body RequestBody requestBody);

    @POST("app/user/selelectricQuantity")
    Observable<BaseResponse<ElectricQuantityInfo>> getElectricQuantity(@Body RequestBody requestBody);

    /**
     * This is separate from openShutDownSet below: this call posts to updateEqmentInfoStatus and
     * that one to updateEqmentStatusTime. Both answer with a bare String.
     */
    @POST("app/user/updateEqmentInfoStatus")
    Observable<BaseResponse<String>> remoteShutDown(@Body RequestBody requestBody);
    /**
     * 关机设置
     * @param requestBody
     * @return
     */
    @POST("app/user/updateEqmentStatusTime")
    Observable<BaseResponse<String>> openShutDownSet(@Body RequestBody requestBody);

}
