/*
 * Declares one Retrofit call that posts a caller-built body to app/address/nowlocation; the
 * Observable emits a BaseResponse wrapping a single MdlLocation, not a list.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlLocation;
import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GetLocationService {

    @POST("app/address/nowlocation")
    Observable<BaseResponse<MdlLocation>> getLocation(@Body RequestBody requestBody);

}
