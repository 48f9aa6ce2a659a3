/*
 * Saves a device's school and home relation choices from the relation picker screen, then reports
 * success or the error message back to it.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.SelectRelationModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.ChoiceRelationActivity;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

public class SelectRelationPresenter extends PresenterImpl<ChoiceRelationActivity, SelectRelationModel> {
    public SelectRelationPresenter(Context context) {
        super(context);
    }

    @Override
    public SelectRelationModel initModel() {
        return new SelectRelationModel();
    }

    /**
     * An empty or null deviceId ends the call before any dialog or request, so the view receives
     * no callback in that case. The two relation strings are not checked.
     */
    public void updateRelation(String deviceId, String relationSchool, String relationHome) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        getView().showLoadDialog();
        // The base listener's response handling runs before updateSuccess, and its failure
        // handling runs before showMsg.
        getModel().updateRelation(deviceId, relationSchool, relationHome, new BaseResponseListener<String>() {
            @Override
            public void onResponse(String data) {
                super.onResponse(data);
                getView().updateSuccess();
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                getView().showMsg(status.msg);
            }
        });
    }
}
