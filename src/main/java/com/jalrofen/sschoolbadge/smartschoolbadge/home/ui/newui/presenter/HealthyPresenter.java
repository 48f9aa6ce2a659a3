/*
 * Connects the health screen to its model: the screen asks for a user's health reports, the model
 * fetches them, and the result is handed back to the view. The base class supplies getModel and
 * getView, and initModel builds a new HealthyModle.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.HealthReporInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.HealthyActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.mode.HealthyModle;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class HealthyPresenter extends PresenterImpl<HealthyActivity, HealthyModle> {

    private Context context;

    public HealthyPresenter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public HealthyModle initModel() {
        return new HealthyModle();
    }

    /**
     * The userId goes to the model unchanged; a null or empty result list is passed to
     * showHealthInfo without any check.
     */
    public void getHealthInfo(String userId) {
        getModel().getHealthInfo(userId, new BaseResponseListener<List<HealthReporInfo>>() {
            @Override
            public void onResponse(List<HealthReporInfo> reporInfos) {
                super.onResponse(reporInfos);
                getView().showHealthInfo(reporInfos);
            }

            @Override
            public void onFailed(ErrorStatus error) {
                // The base onFailed runs first, then error.msg is shown as given, even if it is
                // null.
                super.onFailed(error);
                getView().showMsg(error.msg);
            }
        });
    }
}
