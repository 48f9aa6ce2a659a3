/*
 * Posts a new feed entry with optional pictures as a multipart request: text fields and existing
 * image files become parts, and a separate time value goes as a JSON body in the same call. The
 * parts list and the time body are passed together to one ServiceInterface endpoint. The reply is
 * unpacked on the main thread into data or an error for the listener. Two static helpers sit
 * beside it, one building a file upload body and one taking the text after the last slash in a
 * path; friendcirclemsg calls neither.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.model;

import android.text.TextUtils;
import android.util.Log;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.ServiceInterface;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.SengWeContentInfo;
import com.valrerel.common.error.ErrorEngine;
import com.valrerel.common.http.BaseHttpObserver;
import com.valrerel.common.http.BaseResponse;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.mvp.ModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SendWechatMomentsModel extends ModelImpl {

    //发布朋友圈图片
    public void friendcirclemsg(String accessToken, List<String> files, String mapLocation, String message, String messageType,String  time, String userId, ResponseListener<SengWeContentInfo> responseListener) {
        // FORM is set on the builder, but only the parts list is taken from the built body below,
        // so the endpoint's declaration governs how they are framed.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each call adds one text part, and the parts are sent in the order they are added.
        builder.addFormDataPart("accessToken", accessToken);
        builder.addFormDataPart("mapLocation", mapLocation);
        builder.addFormDataPart("message", message);
        builder.addFormDataPart("messageType", messageType);
        builder.addFormDataPart("userId", userId);

        // Paths are turned into File objects first and filtered afterwards.
        ArrayList<File> listFile=new ArrayList<>();
        for (String fileName : files) {
            File imgFile= new File(fileName);
            listFile.add(imgFile);
        }
        for (File file : listFile) {
            // A path that does not exist is dropped without notice, so a post can go out with
            // fewer pictures than were chosen, or with none.
            if (file.exists()){
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // Every picture uses the part name files, so the server receives them as repeated
                // values of one field, each keeping its own file name.
                builder.addFormDataPart("files", file.getName(), body);
            }
        }
        //生成MultipartBody集合
        List<MultipartBody.Part> list = builder.build().parts();
        //time作为json请求体发送
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), time.toString());

        // The parts list and the time body are handed to the service together. A null time has
        // already failed at the toString call above, before any request is made.
        createRetorfitService(ServiceInterface.class)
                .friendcirclemsgFF(list,requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<SengWeContentInfo>(getCompositeDisposable(), responseListener) {
                    @Override
                    public void onResponse(BaseResponse<SengWeContentInfo> BaseResponse) {
                        if (BaseResponse.isSuccess()) {
                            dispatchListenerResponse(BaseResponse.getData());
                        } else {
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(BaseResponse.getMessage()));
                        }
                    }
                });

    }

    /**
     * 获取多文件上传的multipart格式RequestBody
     */
    private static RequestBody getRequestBody(List<String> filePathList) {
        // No form type is set here, so the builder keeps OkHttp's default multipart type, and each
        // path in the list becomes one image part.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (int i = 0; i < filePathList.size(); i++) {

            // Paths are not checked for existence here, unlike in friendcirclemsg.
            File file = new File(filePathList.get(i));
            String type = getFileNameWithSuffix(file.getName());
            Log.e("文件名：==", type);
            builder.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse(type), file));
        }
        return builder.build();
    }

    public static String getFileNameWithSuffix(String pathandname) {
        // Null or empty input gives the empty string.
        if (TextUtils.isEmpty(pathandname))
            return "";
        // For example, in /sdcard/DCIM/a.jpg the last slash is at index 12, so the result is
        // a.jpg.
        int start = pathandname.lastIndexOf("/");
        if (start != -1) {
            return pathandname.substring(start + 1);
        } else {
            // A string with no slash, such as a.jpg, gives the empty string rather than the string
            // itself.
            return "";
        }
    }


}
