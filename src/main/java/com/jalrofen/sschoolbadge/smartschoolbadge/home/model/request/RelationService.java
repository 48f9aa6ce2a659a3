/*
 * Declares two Retrofit calls, one to insertschedu and the other to addequipment. Each posts a
 * caller-built body and returns an Observable of BaseResponse carrying only a String.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request;

import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RelationService {
    //添加设备，这里的设备编号叫did
    @POST("app/user/insertschedu")
    Observable<BaseResponse<String>> addDevice(@Body RequestBody requestBody);

    //申请加绑设备
    @POST("app/equipment/addequipment")
    Observable<BaseResponse<String>> applyforAddingDevice(@Body RequestBody requestBody);
}
