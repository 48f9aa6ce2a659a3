/*
 * Declares Retrofit endpoints for geofences. One group under app/eqmentlocation lists, adds and
 * deletes per-device fences. Another under app/enclosure lists, creates, updates and deletes user
 * fences, and adds or removes public ones for a user. Every call posts a caller-built RequestBody
 * and yields an Observable of BaseResponse; write calls carry only a String in the envelope.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.FenceInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.bean.NewFenceListInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.bean.NewPublicFenceListInfo;
import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ElectronicFenceService {

    @POST("app/eqmentlocation/selectlocation")
    Observable<BaseResponse<List<FenceInfo>>> getFence(@Body RequestBody requestBody);

    @POST("app/eqmentlocation/addlocation")
    Observable<BaseResponse<String>> addFence(@Body RequestBody requestBody);

    @POST("app/eqmentlocation/DeleLoddote")
    Observable<BaseResponse<String>> deleteFence(@Body RequestBody requestBody);

    /**
     * Toggling a fence's status goes through app/user rather than app/eqmentlocation, so it sits
     * under a different server path than the other per-device fence calls.
     */
    @POST("app/user/updateEquiMentLocationConfig")
    Observable<BaseResponse<String>> updateFenceStatus(@Body RequestBody requestBody);

    @POST("app/enclosure/SelectAllEnclosurePublicVot")
    Observable<BaseResponse<List<NewPublicFenceListInfo>>> SelectAllEnclosurePublicVot(@Body RequestBody requestBody);

    @POST("app/enclosure/SelectAllEnclosureUser")
    Observable<BaseResponse<List<NewFenceListInfo>>> SelectAllEnclosureUser(@Body RequestBody requestBody);

    /**
     * Adding and removing a public fence for a user use their own paths, separate from the create
     * and delete calls for user-owned fences below.
     */
    @POST("app/enclosure/InsertUserAddPublicEnclosure")
    Observable<BaseResponse<String>> InsertUserAddPublicEnclosure(@Body RequestBody requestBody);

    @POST("app/enclosure/DelectUserPublicEnclosure")
    Observable<BaseResponse<String>> DelectUserPublicEnclosure(@Body RequestBody requestBody);

    @POST("app/enclosure/InsertEnclosureUser")
    Observable<BaseResponse<String>> InsertEnclosureUser(@Body RequestBody requestBody);

    @POST("app/enclosure/UpdateEnclosureUser")
    Observable<BaseResponse<String>> UpdateEnclosureUser(@Body RequestBody requestBody);

    @POST("app/enclosure/DelectEnclosureUser")
    Observable<BaseResponse<String>> DelectEnclosureUser(@Body RequestBody requestBody);

    @POST("app/enclosure/UploadEnclosurePublicVot")
    Observable<BaseResponse<String>> UploadEnclosurePublicVot(@Body RequestBody requestBody);

}
