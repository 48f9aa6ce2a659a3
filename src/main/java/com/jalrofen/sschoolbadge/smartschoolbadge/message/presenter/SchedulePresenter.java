/*
 * Loads a user's schedule through ScheduleModel as a list of lists of ScheduleInfo. It hands the
 * whole nested structure to ScheduleActivity, with a loading dialog around every request.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.ScheduleModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.ScheduleInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.ScheduleActivity;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class SchedulePresenter extends PresenterImpl<ScheduleActivity, ScheduleModel> {
    public SchedulePresenter(Context context) {
        super(context);
    }

    @Override
    public ScheduleModel initModel() {
        return new ScheduleModel();
    }

    public void getSchedule(String user_id) {
        // The dialog opens on every call because there is no paging here. Both callbacks close it
        // after updating the view.
        getView().showAddLoading();
        getModel().getSchedule(user_id, new BaseResponseListener<List<List<ScheduleInfo>>>() {
            @Override
            public void onResponse(List<List<ScheduleInfo>> info) {
                super.onResponse(info);
                // The nested list is passed on unchanged, so how entries are grouped into inner
                // lists comes from the model's response.
                getView().showData(info);
                getView().dismissDialog();
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                getView().showFailure(status.msg);
                getView().dismissDialog();
            }
        });
    }
}
