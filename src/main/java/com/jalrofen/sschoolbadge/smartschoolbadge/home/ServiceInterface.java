/*
 * Declares the Retrofit service for a friend-circle backend: each method maps to one POST endpoint
 * and returns an RxJava Observable that emits a BaseResponse wrapping a typed payload. Most calls
 * take a single prebuilt RequestBody, so callers serialize the request and choose its media type
 * themselves. The multipart methods instead send form parts such as user fields, files and tags.
 * With Retrofit's RxJava adapter the Observable is cold, so no request is made until it is
 * subscribed, and each new subscription repeats the call.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.CommentInfoReQ;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.ComplaintMsgInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.DeleteMsg;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.FriendMsgList;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.ItemDeleteCommentsBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.PraiseAddItemInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.SengWeContentInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.UserInfo;
import com.valrerel.common.http.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit builds the implementation at runtime from these annotations, typically through
 * Retrofit.create. Paths starting with a slash resolve from the host root and drop any path
 * segment in the base URL. The user list and report endpoints have no leading slash, so they
 * resolve relative to the base URL's path. UserInfor and getUserInfor are identical and hit the
 * same endpoint, so either can be used. Several endpoints declare their payload as String, so how
 * that body becomes a String depends on the converter registered with Retrofit.
 */
public interface ServiceInterface {
//修改用户信息
    @Multipart
    @POST("/xfee/api/friendcircle/v1/user/infor/update")
    Observable<BaseResponse<UserInfo>> Inforupdate(@Part("userName")RequestBody userName,@Part("userId")RequestBody userId,@Part MultipartBody.Part file);

    //获取用户信息
    @POST("/xfee/api/friendcircle/v1/user/infor")
    Observable<BaseResponse<UserInfo>> UserInfor(@Body RequestBody body);

    //获取用户信息
    @POST("/xfee/api/friendcircle/v1/user/infor")
    Observable<BaseResponse<UserInfo>> getUserInfor(@Body RequestBody body);

    //发布消息
    @Multipart
    @POST("/xfee/api/friendcircle/v1/message/add")
    Observable<BaseResponse<SengWeContentInfo>> friendcirclemsgD(
            @Part("accessToken") RequestBody accessToken,
            @Part("files") List<MultipartBody.Part> files,
            @Part("mapLocation") RequestBody mapLocation,
            @Part("message") RequestBody message,
            @Part("messageType") RequestBody messageType,
            @Part("tags") RequestBody tags,
            @Part("userId") RequestBody userId
    );


    @Multipart
    @POST("/xfee/api/friendcircle/v1/message/add")
    Observable<BaseResponse<SengWeContentInfo>> friendcirclemsgFF(@Part List<MultipartBody.Part> files,@Part("tags") RequestBody tags);


    //获取消息列表
    @POST("/xfee/api/friendcircle/v1/message/list")
    Observable<BaseResponse<FriendMsgList>> GetMsgList(@Body RequestBody body);

    //获取某个用户或某些用户的消息列表
    @POST("xfee/api/friendcircle/v1/user/list")
    Observable<BaseResponse<String>> FriendUserList(@Body RequestBody body);

    //删除消息列表中某行
    @POST("/xfee/api/friendcircle/v1/message/delete")
    Observable<BaseResponse<DeleteMsg>> FiendMessageDelete(@Body RequestBody body);

    //获取关注消息
    @POST("/xfee/api/friendcircle/v1/concern/message/list")
    Observable<BaseResponse<FriendMsgList>> ConcernMsgList(@Body RequestBody body);

    //获取点赞消息列表
    @POST("/xfee/api/friendcircle/v1/praise/message/list")
    Observable<BaseResponse<FriendMsgList>> PraiseUserList(@Body RequestBody body);

    //添加点赞
    @POST("/xfee/api/friendcircle/v1/praise/add")
    Observable<BaseResponse<PraiseAddItemInfo>> PraiseAdd(@Body RequestBody body);

    //取消点赞
    @POST("/xfee/api/friendcircle/v1/praise/delete")
    Observable<BaseResponse<PraiseAddItemInfo>> PraiseDelete(@Body RequestBody body);

    //获取某个用户或某些用户的点赞列表
    @POST("/xfee/api/friendcircle/v1/praise/list")
    Observable<BaseResponse<String>> PraiseList(@Body RequestBody body);

    //关注列表
    @POST("/xfee/api/friendcircle/v1/user/concern/list")
    Observable<BaseResponse<String>> ConcernList(@Body RequestBody body);

    //取消关注
    @POST("/xfee/api/friendcircle/v1/user/concern/delete")
    Observable<BaseResponse<String>> ConcernDelete(@Body RequestBody body);

    //添加关注
    @POST("/xfee/api/friendcircle/v1/user/concern/add")
    Observable<BaseResponse<String>> ConcernAdd(@Body RequestBody body);

    //用户信息更新
    @POST("/xfee/api/friendcircle/v1/user/update")
    Observable<BaseResponse<String>> UserUpdate(@Body RequestBody body);

    //广告添加
    @POST("/xfee/api/friendcircle/v1/advert/add")
    Observable<BaseResponse<String>> AdvertAdd(@Body RequestBody body);

    //评论添加
    @POST("/xfee/api/friendcircle/v1/comment/add")
    Observable<BaseResponse<CommentInfoReQ>> CommentAdd(@Body RequestBody body);

    //评论删除
    @POST("/xfee/api/friendcircle/v1/comment/delete")
    Observable<BaseResponse<ItemDeleteCommentsBean>> CommentDelete(@Body RequestBody body);

    //举报消息
    @POST("xfee/api/friendcircle/v1/message/report/add")
    Observable<BaseResponse<ComplaintMsgInfo>> messageReportAdd(@Body RequestBody body);

}
