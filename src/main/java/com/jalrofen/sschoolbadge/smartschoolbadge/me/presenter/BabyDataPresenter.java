/*
 * Handles BabyDataActivity's actions: binding a device, editing or adding student data, uploading
 * a picture and fetching a BabyInfo. Each action hands a listener to BabyDataModel, and success
 * and failure are routed to view callbacks. None of these callbacks call dismissDialog.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlAddDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.BabyDataModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.BabyInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.UpdateStudentInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.BabyDataActivity;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.io.File;

public class BabyDataPresenter extends PresenterImpl<BabyDataActivity, BabyDataModel> {


    public BabyDataPresenter(Context context) {
        super(context);
    }

    @Override
    public BabyDataModel initModel() {
        return new BabyDataModel();
    }

    /**
     * Shows the loading dialog, then sends the MdlAddDevice through the model. The String result
     * is ignored: success triggers showAddDevcieResult, and failure passes the server message to
     * showMsg.
     */
    public void addDevice(MdlAddDevice insertschedu) {
        getView().showAddLoading();
        getModel().addDevice(insertschedu, new BaseResponseListener<String>() {
            @Override
            public void onResponse(String string) {
                super.onResponse(string);
                getView().showAddDevcieResult();

            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);

            }
        });
    }

    /**
     * Follows the same flow as addDevice but for UpdateStudentInfo. Success reuses
     * showAddDevcieResult, so the view gets the same signal for both actions.
     */
    public void updateStudentInfo(UpdateStudentInfo updateStudentInfo) {
        getView().showAddLoading();
        getModel().updateStudentInfo(updateStudentInfo, new BaseResponseListener<String>() {
            @Override
            public void onResponse(String string) {
                super.onResponse(string);
                getView().showAddDevcieResult();
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);
            }
        });
    }

    /**
     * Calls the same model method as updateStudentInfo with identical callbacks. The only
     * difference is that no loading dialog is shown first.
     */
    public void AddStudentInfo(UpdateStudentInfo updateStudentInfo) {
        getModel().updateStudentInfo(updateStudentInfo, new BaseResponseListener<String>() {
            @Override
            public void onResponse(String string) {
                super.onResponse(string);
                getView().showAddDevcieResult();
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);
            }
        });
    }

    /**
     * 上传图片
     */
    public void uploadImage(File mUrl, long mUploadSize, long mContentLength) {
        // Passes the file and the two size values straight to the model, using a plain
        // ResponseListener instead of BaseResponseListener. The returned String is ignored, only
        // success reaches the view, and onComplete and onFailed have empty bodies.
        getModel().uploadImage(mUrl, mUploadSize, mContentLength, new ResponseListener<String>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onResponse(String s) {
                getView().onUploadImageSuccess();
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {

            }
        });
    }

    /**
     * 更新学生信息
     * @param equimentInfoId
     * @param schoolId
     * @param babyId
     */
    public void updateDeviSelbaby(String equimentInfoId,String schoolId,String babyId) {
        // Fetches BabyInfo for a device, school and baby id after showing the loading dialog. The
        // bean goes to updateDeviSelbabySuccess, and a failure calls updateDeviSelbabyFailure
        // without the error message.
        getView().showAddLoading();
        getModel().updateDeviSelbaby(equimentInfoId, schoolId, babyId, new BaseResponseListener<BabyInfo>() {
            @Override
            public void onResponse(BabyInfo babyInfo) {
                super.onResponse(babyInfo);
                getView().updateDeviSelbabySuccess(babyInfo);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().updateDeviSelbabyFailure();
            }
        });

    }
}
