package com.jalrofen.sschoolbadge.smartschoolbadge.me.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.APPUserInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request.AttendanceService;
import com.valrerel.common.http.ResponseListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The user's profile: the record with the head picture, and uploading a new head picture.
 */
public class UserInfoModel extends ServerModel {

    /**
     * The user's id, name and head picture path (empty while none was uploaded).
     */
    public void SelectUserBodyById(String userId, ResponseListener<APPUserInfo> listener) {
        // The user id is sent under "userId"; the upload below names the same id "appUserId".
        request(createRetorfitService(AttendanceService.class).SelectUserBodyById(body("userId", userId)), listener);
    }

    /**
     * Uploads the file as the user's head picture (type: what the picture is for, 1 the head
     * picture); the listener gets the picture's path on the server.
     */
    public void UploadImage(String userId, int type, File file, ResponseListener<String> listener) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("image", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file)));
        // A plain form field, named "appUserId" rather than "userId".
        parts.add(MultipartBody.Part.createFormData("appUserId", userId));
        // type goes as its decimal text, e.g. 1 becomes "1".
        parts.add(MultipartBody.Part.createFormData("type", String.valueOf(type)));
        request(createRetorfitService(AttendanceService.class).UploadImage(parts), listener);
    }
}
