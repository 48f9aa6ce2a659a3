/*
 * Requests a device's location track for a date range and hands the points, or the error text, to
 * the track screen.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.TrackModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.TrackInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.TrackActivity;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class TrackPresenter extends PresenterImpl<TrackActivity, TrackModel> {
    public TrackPresenter(Context context) {
        super(context);
    }

    @Override
    public TrackModel initModel() {
        return new TrackModel();
    }

    /**
     * The dates are passed as strings with no check here, so their format and the order of start
     * and end are left to the model and server. No loading dialog is shown.
     */
    public void getTrack(String imei, String startDate, String endDate) {
        getModel().getTrack(imei, startDate, endDate, new ResponseListener<List<TrackInfo>>() {
            @Override
            public void onResponse(List<TrackInfo> data) {
                getView().reponseData(data);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                getView().showMsg(status.msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
