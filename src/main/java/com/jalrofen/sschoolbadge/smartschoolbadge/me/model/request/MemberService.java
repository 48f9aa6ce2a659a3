/*
 * Retrofit POST endpoints for listing members as MemberInfo and for removing a user association.
 * Both send a caller-built RequestBody and return an Observable of BaseResponse.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.MemberInfo;
import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MemberService {
    @POST("app/user/allreship")
    Observable<BaseResponse<List<MemberInfo>>> getMember(@Body RequestBody requestBody);

    /**
     * 删除用户关联
     */
    @POST("app/user/CleanEqiumentInfoUser")
    Observable<BaseResponse<String>> deleteMember(@Body RequestBody RequestBody);

}
