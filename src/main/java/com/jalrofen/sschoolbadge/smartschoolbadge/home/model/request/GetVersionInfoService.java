/*
 * Groups Retrofit calls for the app edition lookup, a sellateq list, a help number, daily foot
 * size and stored student health data. Each posts a caller-built RequestBody and returns an
 * Observable of BaseResponse.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request;

import com.jalrofen.sschoolbadge.smartschoolbadge.business.bean.HelpNumberInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.bean.SelectFootsizeInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.bean.SellateqInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.HealthReporInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.VersionInfo;
import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GetVersionInfoService {

    /**
     * This is the only path here without a leading slash, so it alone is appended to any path in
     * the base URL rather than resolved from the host root.
     */
    @POST("app/address/selAppEdition")
    Observable<BaseResponse<VersionInfo>> getVersionInfo(@Body RequestBody requestBody);

    @POST("/app/user/sellateq")
    Observable<BaseResponse<List<SellateqInfo>>> getsellateq(@Body RequestBody requestBody);

    @POST("/app/user/SelectHelpNumber")
    Observable<BaseResponse<HelpNumberInfo>> getSelectHelpNumber(@Body RequestBody requestBody);

    @POST("/app/user/SelectDayFootSize")
    Observable<BaseResponse<SelectFootsizeInfo>> getSelectDayFootSize(@Body RequestBody requestBody);

    @POST("/app/health/SelectAllStudentDate")
    Observable<BaseResponse<List<HealthReporInfo>>> gethealthInfo(@Body RequestBody requestBody);


}
