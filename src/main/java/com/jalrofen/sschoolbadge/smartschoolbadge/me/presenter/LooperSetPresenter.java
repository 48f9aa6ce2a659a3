/*
 * Drives SleepModeActivity through LooperSetModel: SelctSleepState reads the current sleep setting
 * for a user, and AddSleepState writes a new one. Both show loading with the caller's isFirst flag
 * and, on failure, show status.msg. On success each hands the returned SleepMode to its own view
 * callback. Because the write also returns a SleepMode, the view gets the stored setting in the
 * same shape a read would give.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.LooperSetModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.SleepMode;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.SleepModeActivity;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

public class LooperSetPresenter extends PresenterImpl<SleepModeActivity, LooperSetModel> {

    public LooperSetPresenter(Context context) {
        super(context);
    }

    @Override
    public LooperSetModel initModel() {
        return new LooperSetModel();
    }

    /**
     * useid is an int, unlike the string appkey used by most presenters here. The SleepMode result
     * goes to SelctSleepStateSuccess.
     */
    public void SelctSleepState(int useid, boolean isFirst) {
        getView().showAddLoading(isFirst);
        getModel().SelctSleepState(useid, new BaseResponseListener<SleepMode>() {
            @Override
            public void onResponse(SleepMode info) {
                super.onResponse(info);
                getView().SelctSleepStateSuccess(info);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                getView().showMsg(status.msg);
            }
        });
    }

    /**
     * begintime is forwarded as a string exactly as the caller formatted it, and mode as an int,
     * with no checks here. The returned SleepMode goes to AddSleepStateSuccess.
     */
    public void AddSleepState(int useid, String begintime, int mode, boolean isFirst) {
        getView().showAddLoading(isFirst);
        getModel().AddSleepState(useid, begintime, mode, new BaseResponseListener<SleepMode>() {
            @Override
            public void onResponse(SleepMode info) {
                super.onResponse(info);
                getView().AddSleepStateSuccess(info);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                getView().showMsg(status.msg);
            }
        });
    }

}
