/*
 * Declares one Retrofit call that posts a caller-built body to app/address/selectalldid and
 * returns an Observable of BaseResponse holding a list of MdlGetDevice.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GetDeviceListService {

    @POST("app/address/selectalldid")
    Observable<BaseResponse<List<MdlGetDevice>>> getDeviceList(@Body RequestBody requestBody);

}
