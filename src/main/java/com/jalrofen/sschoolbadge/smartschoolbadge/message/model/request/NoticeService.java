/*
 * The Retrofit service NoticeModel and HomeworkModel use to post a notice query and receive a list
 * of notices.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.model.request;

import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.NoticeInfo;
import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NoticeService {


    @POST("app/classjob/selectSchoolNotice")
    Observable<BaseResponse<List<NoticeInfo>>> getNotice(@Body RequestBody body);
}
