/*
 * Declares a multipart upload that posts an image part plus "config" and "id" parts to
 * other/file/upload/image, returning an Observable of BaseResponse with a String.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request;

import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadImageService {

    @Multipart
    @POST("other/file/upload/image")
    Observable<BaseResponse<String>> uploadImage(@Part MultipartBody.Part image,
                                                 @Part("config") RequestBody config,
                                                 @Part("id") RequestBody id);

}
