/*
 * A single Retrofit POST that submits feedback as a caller-built RequestBody and returns an
 * Observable of BaseResponse<String>.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request;

import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FeedbackService {

    @POST("app/user/opinion")
    Observable<BaseResponse<String>> submitFeedback(@Body RequestBody RequestBody);
}
