/*
 * Presenter for the family-number screen that looks up, adds and deletes phone numbers by
 * delegating to FamilyNumberModel and pushing each result into FamilyNumberActivity. Each method
 * first calls showAddLoading with the caller's isFirst flag. It then registers a
 * BaseResponseListener whose success branch calls SelectSuccess, AddSuccess or CelanSuccess, and
 * whose failure branch shows status.msg. Add and delete both identify the record by appkey plus
 * phone, while the lookup takes a single id.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.FamilyNumberModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.FamilyNumberActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.FamilynumberInfo;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

public class FamilyNumberPresenter extends PresenterImpl<FamilyNumberActivity, FamilyNumberModel> {
    public FamilyNumberPresenter(Context context) {
        super(context);
    }

    @Override
    public FamilyNumberModel initModel() {
        return new FamilyNumberModel();
    }

    /**
     * Fetches a single FamilynumberInfo for id, not a list, and passes it to SelectSuccess.
     */
    public void SellFamilyNumber(String id, boolean isFirst) {
        getView().showAddLoading(isFirst);
        getModel().SellFamilyNumber(id, new BaseResponseListener<FamilynumberInfo>() {
            @Override
            public void onResponse(FamilynumberInfo info) {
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
     * Adds phone under appkey, and the server's reply string is handed to AddSuccess unchanged.
     */
    public void IsertFamilyNumber(String appkey, String phone, boolean isFirst) {
        getView().showAddLoading(isFirst);
        getModel().IsertFamilyNumber(appkey, phone, new BaseResponseListener<String>() {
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
     * Deletes phone under appkey using the same pair of keys as IsertFamilyNumber, and the reply
     * goes to CelanSuccess.
     */
    public void DelctFamilyNumber(String appkey, String phone, boolean isFirst) {
        getView().showAddLoading(isFirst);
        getModel().DelctFamilyNumber(appkey, phone, new BaseResponseListener<String>() {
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
