/*
 * Retrofit interface for the SMS code, registration and password endpoints; each takes a prepared
 * RequestBody and returns an Observable of a BaseResponse with a String payload.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.login.model.request;

import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RegisterService {


    @POST("other/sms/sendSmsCode")
    Observable<BaseResponse<String>> getSmsCode(@Body RequestBody body);

    @POST("other/sms/sendSmsCode2")
    Observable<BaseResponse<String>> getSmsCode2(@Body RequestBody body);

    /**
     * Same path as getSmsCode2; the two differ only in their Java method names.
     */
    @POST("other/sms/sendSmsCode2")
    Observable<BaseResponse<String>> getSmsCodeResetPwd(@Body RequestBody body);

    @POST("app/user/adduser")
    Observable<BaseResponse<String>> register(@Body RequestBody body);

    @POST("app/user/RealPassByPhone")
    Observable<BaseResponse<String>> resetPwd(@Body RequestBody body);

    @POST("app/user/userpass")
    Observable<BaseResponse<String>> updatePwd(@Body RequestBody body);
}
