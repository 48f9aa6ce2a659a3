/*
 * Fetches a page of health report entries for HealthReporActivity. The call shows the view's
 * loading indicator, passes state, page number, date and device ID unchanged to HealthReporModel,
 * and returns either the list or the error message.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.HealthReporModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.HealthReporInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HealthReporActivity;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class HealthReporPresenter extends PresenterImpl<HealthReporActivity, HealthReporModel> {
    public HealthReporPresenter(Context context) {
        super(context);
    }

    @Override
    public HealthReporModel initModel() {
        return new HealthReporModel();
    }
    /**
     * state and pageNum are not validated here; paging is left to the caller and the model.
     */
    public void getInsertStudentDate( int state,  int pageNum,  String date,  String deviceID){
        getView().showGetDateLoading();
        getModel().getInsertStudentDate(state,pageNum,date,deviceID, new ResponseListener<List<HealthReporInfo>>() {
            @Override
            public void onResponse(List<HealthReporInfo> healthReporInfos) {
                // The list is handed over as received, so a null or empty result reaches the view
                // as is.
                getView().reponseSchoolData(healthReporInfos);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
            getView().showMsg(errorStatus.msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
