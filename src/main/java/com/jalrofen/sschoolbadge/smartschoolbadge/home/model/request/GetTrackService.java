/*
 * Declares one Retrofit call that posts a caller-built body to app/address/alllocation; its
 * Observable emits a BaseResponse with a list of TrackInfo entries.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.TrackInfo;
import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GetTrackService {

    @POST("app/address/alllocation")
    Observable<BaseResponse<List<TrackInfo>>> getTrack(@Body RequestBody requestBody);

}
