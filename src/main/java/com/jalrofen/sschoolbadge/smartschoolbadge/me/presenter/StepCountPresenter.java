package com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.StepCountModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.StepCountInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.StepCountParams;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.StepCountActivity;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

/**
 * Presenter for the weekly step chart; it shows no loading state, and a failure reaches the view
 * as showMsg, which draws an empty week.
 */
public class StepCountPresenter extends PresenterImpl<StepCountActivity, StepCountModel> {

    public StepCountPresenter(Context context) {
        super(context);
    }

    @Override
    public StepCountModel initModel() {
        return new StepCountModel();
    }

    /**
     * The steps of each date of params, in the same order.
     */
    public void getStepCountOfWeek(StepCountParams params) {
        // params is sent as given; its dates decide which days the answer covers, so a full week
        // takes seven dates.
        getModel().getStepCountOfWeek(params, new BaseResponseListener<List<StepCountInfo>>() {
            @Override
            public void onResponse(List<StepCountInfo> list) {
                super.onResponse(list);
                // Entries keep the order of params' dates, so showData can match them to days by
                // position, e.g. index 0 for the first date asked.
                getView().showData(list);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                // A failure sends only the message; no list reaches the view.
                getView().showMsg(status.msg);
            }
        });
    }
}
