/*
 * A single Retrofit POST that renames a user, sending a caller-built RequestBody and returning an
 * Observable of BaseResponse<String>.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request;

import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChangeUserNameService {


    @POST("app/user/UpdateUserName")
    Observable<BaseResponse<String>> changeUserName(@Body RequestBody requestBody);


}
