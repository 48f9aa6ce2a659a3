/*
 * Retrofit endpoints for attendance by student, user lookup, daily and monthly punch lists, and a
 * multipart image upload that returns a String. The JSON calls take a prebuilt RequestBody, which
 * Retrofit sends unchanged with its own content type.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.APPUserInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.AttenDayInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.AttendItemInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.AttendanceInfo;
import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface AttendanceService {

    @POST("app/user/selAttendanceByStudentId")
    Observable<BaseResponse<AttendanceInfo>> getAttendance(@Body RequestBody RequestBody);

    @Multipart
    @POST("other/file/upload/image")
    Observable<BaseResponse<String>> UploadImage(@Part List<MultipartBody.Part> parts);

    @POST("app/user/SelectUserBodyById")
    Observable<BaseResponse<APPUserInfo>> SelectUserBodyById(@Body RequestBody RequestBody);

    /**
     * This path and the next start with a slash, so Retrofit resolves them against the host root
     * rather than the base URL's path.
     */
    @POST("/app/user/selectdatepunchlist")
    Observable<BaseResponse<List<AttenDayInfo>>> selectdatepunchlist(@Body RequestBody RequestBody);

    @POST("/app/user/allmonthpunchlist")
    Observable<BaseResponse<AttendItemInfo>> allmonthpunchlist(@Body RequestBody RequestBody);
}
