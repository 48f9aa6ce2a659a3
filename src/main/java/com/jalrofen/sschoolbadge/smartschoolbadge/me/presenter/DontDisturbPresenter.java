/*
 * Presenter for the do-not-disturb screen. Each of its three methods first asks
 * DontDisturbActivity to show loading, then hands the request to DontDisturbModel. The
 * asynchronous reply comes back through a BaseResponseListener. On success the matching view
 * callback receives the server payload. On failure the base listener's own handling runs first,
 * and then the text in status.msg is shown. The class declares no fields of its own, so the three
 * calls do not depend on each other or on call order.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.DontDisturbModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.DontDisturbActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.DontDisturbListInfoQes;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.DontDisturbLooperInfo;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class DontDisturbPresenter extends PresenterImpl<DontDisturbActivity, DontDisturbModel> {

    public DontDisturbPresenter(Context context) {
        super(context);
    }

    /**
     * Supplies the DontDisturbModel that every request in this presenter goes through.
     */
    @Override
    public DontDisturbModel initModel() {
        return new DontDisturbModel();
    }

    /**
     * Loads the list of periods for the given appkey. isFirst is forwarded unchanged to
     * showAddLoading, and the resulting list is handed whole to SelectSuccess.
     */
    public void SelctDisturbTime(String appkey, boolean isFirst) {
        getView().showAddLoading(isFirst);
        getModel().SelctDisturbTime(appkey, new BaseResponseListener<List<DontDisturbLooperInfo>>() {
            @Override
            public void onResponse(List<DontDisturbLooperInfo> info) {
                // super is called before the view is touched, so the base listener's handling
                // always runs ahead of SelectSuccess.
                super.onResponse(info);
                getView().SelectSuccess(info);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                getView().showMsg(status.msg);
            }
        });
    }

    /**
     * Sends one DontDisturbListInfoQes to be stored. The server's string reply is passed as is to
     * AddSuccess.
     */
    public void InsertDisturbTime(DontDisturbListInfoQes looper, boolean isFirst) {
        getView().showAddLoading(isFirst);
        getModel().InsertDisturbTime(looper, new BaseResponseListener<String>() {
            @Override
            public void onResponse(String info) {
                super.onResponse(info);
                getView().AddSuccess(info);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                getView().showMsg(status.msg);
            }
        });
    }

    /**
     * Removes the entry identified by msgid, and the reply string goes to CelanSuccess.
     */
    public void DelctDisturbTime(String msgid, boolean isFirst) {
        getView().showAddLoading(isFirst);
        getModel().DelctDisturbTime(msgid, new BaseResponseListener<String>() {
            @Override
            public void onResponse(String info) {
                super.onResponse(info);
                getView().CelanSuccess(info);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                getView().showMsg(status.msg);
            }
        });
    }

}
