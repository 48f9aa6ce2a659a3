/*
 * Connects FaceRecognitionActivity to FaceModel: each method forwards its arguments to the model
 * with a listener that reports back to the view. A response goes to reponseData or
 * onUploadImageSuccess, a failure shows the error message as a toast, and onComplete does nothing.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.face.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.face.FaceRecognitionActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.face.model.FaceModel;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.io.File;

public class FacePresenter extends PresenterImpl<FaceRecognitionActivity, FaceModel> {
    public FacePresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public FaceModel initModel() {
        return new FaceModel();
    }
    public void getSelectAppComcing(String studentId,String appType){
        getModel().getSelectAppComcing(studentId,appType, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                // The raw response string is passed unchanged; the view treats it as the portrait
                // image source.
                getView().reponseData(response);
            }

            @Override
            public void onFailed(ErrorStatus error) {
                getView().toast(error.msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void uploadImage(File mPortraitFile,long appType,long StudentId) {
        getModel().uploadImage(mPortraitFile, appType,StudentId, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                // The upload response body is ignored; any successful response makes the view show
                // a toast and go back.
                getView().onUploadImageSuccess();
            }

            @Override
            public void onFailed(ErrorStatus error) {
                getView().toast(error.msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
