/*
 * Uploads an image file for a device and user from the baby profile screen, and tells the view
 * when the upload succeeds.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.UploadImageModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.BabyDataActivity;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.io.File;

public class UploadImagePresenter extends PresenterImpl<BabyDataActivity, UploadImageModel> {
    public UploadImagePresenter(Context context) {
        super(context);
    }

    @Override
    public UploadImageModel initModel() {
        return new UploadImageModel();
    }

    /**
     * Here imei and userId are longs, unlike the string IDs used elsewhere. The upload's response
     * string is not passed on, and a failure produces no view callback, so the screen hears only
     * about success.
     */
    public void uploadImage(File file, long imei, long userId) {
        getModel().uploadImage(file, imei, userId, new ResponseListener<String>() {
            @Override
            public void onResponse(String data) {
                getView().onUploadImageSuccess();
            }

            @Override
            public void onFailed(ErrorStatus status) {

            }

            @Override
            public void onComplete() {

            }
        });

    }
}
