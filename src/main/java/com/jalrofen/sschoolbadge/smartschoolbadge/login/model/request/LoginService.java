/*
 * Retrofit interface with two POST endpoints that take a prepared RequestBody and return an RxJava
 * Observable of a BaseResponse wrapping the user bean.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.login.model.request;

import com.jalrofen.sschoolbadge.smartschoolbadge.login.model.bean.MdlUser;
import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginService {
    @POST("app/user/loginuser")
    Observable<BaseResponse<MdlUser>> login(@Body RequestBody body);

    @POST("app/user/Rellogin")
    Observable<BaseResponse<MdlUser>> Rellogin(@Body RequestBody body);
}
