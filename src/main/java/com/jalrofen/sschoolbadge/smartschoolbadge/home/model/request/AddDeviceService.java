/*
 * Declares Retrofit endpoints for device binding, addresses, schools and classes, health data and
 * payment. Each method posts a caller-built RequestBody and returns an RxJava Observable wrapping
 * the server's BaseResponse envelope. The body is sent as given, so the caller sets its encoding
 * and content type. The request only goes out once the Observable is subscribed.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request;

import com.jalrofen.sschoolbadge.smartschoolbadge.business.BusinessInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.bean.AlertLocationInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.AddressInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.DeviceAddedInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.HealthReporInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.SchoolClassInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.SchoolInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.PayMentIn;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.PaymentInfo;
import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AddDeviceService {

    /**
     * A leading slash resolves the path from the host root and drops any path in the base URL.
     * Paths without one, such as "app/address/createadress", are appended to the base URL's path
     * instead.
     */
    @POST("/xfkjwx/api/alipay")
    Observable<BaseResponse<PayMentIn>> alipay(@Body RequestBody requestBody);

    @POST("/app/user/InsertCooperat")
    Observable<BaseResponse<List<BusinessInfo>>> getAInsertCooperat(@Body RequestBody requestBody);

    @POST("/app/health/SelectAppComcing")
    Observable<BaseResponse<String>> getSelectAppComcing(@Body RequestBody requestBody);

    /**
     * This call posts to the create-address path and expects a list of AddressInfo back, not a
     * single record.
     */
    @POST("app/address/createadress")
    Observable<BaseResponse<List<AddressInfo>>> getAddress(@Body RequestBody requestBody);

    @POST("/app/address/selectLocationByTime")
    Observable<BaseResponse<AlertLocationInfo>> getAdressLocation(@Body RequestBody requestBody);

    @POST("app/address/schoolforadress")
    Observable<BaseResponse<List<SchoolInfo>>> getSchool(@Body RequestBody requestBody);

    /**
     * getClass and getStud post to the same path and parse the same list type, so they differ only
     * in the body the caller sends.
     */
    @POST("/app/user/ClassForStudent")
    Observable<BaseResponse<List<SchoolClassInfo>>> getClass(@Body RequestBody requestBody);

    @POST("/app/user/ClassForStudent")
    Observable<BaseResponse<List<SchoolClassInfo>>> getStud(@Body RequestBody requestBody);

    //更改设备名称 ，学校，班级，学生，类别  CreatenampKey
    @POST("app/user/UpdateEquimentInfo")
    Observable<BaseResponse<String>> updateRelation(@Body RequestBody requestBody);

    @POST("app/user/chaeqbang")
    Observable<BaseResponse<DeviceAddedInfo>> deviceIdAdded(@Body RequestBody requestBody);

    @POST("/app/health/InsertStudentDate")
    Observable<BaseResponse<List<HealthReporInfo>>> getAInsertStudentDate(@Body RequestBody requestBody);

    //根据商家id得到充值商品名称
    @POST("/xfkjwx/web/getwechatpayschoollevel/")
    Observable<BaseResponse<List<PaymentInfo>>> getwechatpayschoollevel(@Body RequestBody requestBody);

}
