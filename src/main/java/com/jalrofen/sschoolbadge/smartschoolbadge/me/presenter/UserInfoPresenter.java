package com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.UserInfoModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.APPUserInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.UserInfoActivity;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.io.File;

/**
 * Presenter for the profile screen: the user's record with the head picture, and uploading a new
 * head picture. Both show loading; failures go to showMsg, which closes it.
 */
public class UserInfoPresenter extends PresenterImpl<UserInfoActivity, UserInfoModel> {

    public UserInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public UserInfoModel initModel() {
        return new UserInfoModel();
    }

    /**
     * A missing record only closes the loading, as the view reads the record's picture path.
     */
    public void SelectUserBodyById(String userId) {
        // Every path after this ends in the view, which has to close the loading:
        // dismissProgressDialog for a null record, otherwise GetSelectUserBodyById or showMsg.
        getView().showAddLoading();
        getModel().SelectUserBodyById(userId, new BaseResponseListener<APPUserInfo>() {
            @Override
            public void onResponse(APPUserInfo info) {
                super.onResponse(info);
                // A success with no data lands here rather than in onFailed, so no message is
                // shown for it.
                if (info == null) {
                    getView().dismissProgressDialog();
                } else {
                    getView().GetSelectUserBodyById(info);
                }
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                getView().showMsg(status.msg);
            }
        });
    }

    /**
     * Uploads the picture (type 1: the head picture); the view gets its path on the server.
     */
    public void UploadImage(String userId, int type, File file) {
        getView().showAddLoading();
        // The file is read while the upload is written, so it must stay in place until the request
        // ends.
        getModel().UploadImage(userId, type, file, new BaseResponseListener<String>() {
            @Override
            public void onResponse(String path) {
                super.onResponse(path);
                // path is passed on as it came, with no null or empty check here.
                getView().GetUploadImage(path);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                getView().showMsg(status.msg);
            }
        });
    }
}
