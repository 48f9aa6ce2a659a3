package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.UploadImageService;
import com.valrerel.common.http.ResponseListener;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads the child's photo; the server keeps it and makes it the portrait of the child wearing
 * the badge.
 */
public class UploadImageModel extends ServerModel {

    /**
     * The photo goes as the "image" part; "config" names what it is for (the badge and the
     * uploading user) and "id" is the badge number.
     */
    public void uploadImage(File file, long did, long userId, ResponseListener<String> listener) {
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        // did goes as text and userId as a long in the same form body.
        RequestBody config = body("did", did + "", "userId", userId);
        // A bare text part with the badge number; e.g. did 1001 is sent as "1001".
        RequestBody id = RequestBody.create(MediaType.parse("text/plain"), did + "");
        request(createRetorfitService(UploadImageService.class).uploadImage(image, config, id), listener);
    }
}
