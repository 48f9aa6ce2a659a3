/*
 * Retrofit endpoints for system messages, used by SystemInfoModel, and for sport records; each
 * takes a JSON request body.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.model.request;

import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SportInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SystemInfo;
import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SystemInfoService {


    @POST("app/user/sellateq")
    Observable<BaseResponse<List<SystemInfo>>> getSystemInfo(@Body RequestBody body);


    /**
     * Returns a list of sport records in the same response wrapper as the system message call.
     */
    @POST("app/user/allDayFootSize")
    Observable<BaseResponse<List<SportInfo>>> getSportInfo(@Body RequestBody body);
}
