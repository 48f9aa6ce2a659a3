/*
 * Asks the server through SettingModel for the newest app version, then passes the answer to
 * SettingActivity.showVersionInfo or a failure's message text to showMsg; nothing is fetched until
 * getVersionInfo is called, and no loading state is shown.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.VersionInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.SettingModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.SettingActivity;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

/**
 * Presenter for the settings screen's version check.
 */
public class SettingPresenter extends PresenterImpl<SettingActivity, SettingModel> {

    public SettingPresenter(Context context) {
        super(context);
    }

    @Override
    public SettingModel initModel() {
        return new SettingModel();
    }

    /**
     * The newest version on the server goes to showVersionInfo, which compares it with the app's.
     */
    public void getVersionInfo() {
        getModel().getVersionInfo(new BaseResponseListener<VersionInfo>() {
            @Override
            public void onResponse(VersionInfo info) {
                super.onResponse(info);
                // info is handed over without a null check, so an empty answer reaches
                // showVersionInfo as null.
                getView().showVersionInfo(info);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                // Only the message text reaches the view; the rest of the status stays here.
                getView().showMsg(status.msg);
            }
        });
    }
}
