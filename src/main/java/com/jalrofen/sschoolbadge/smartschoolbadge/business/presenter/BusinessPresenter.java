/*
 * Links BusinessMainActivity to BusinessModel. It shows a "正在提交" loading state, sends the
 * application through the model and passes the outcome back to the activity. Success ends in
 * submitSuccess; failure shows the server's message.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.business.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.business.BusinessInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.BusinessMainActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.model.BusinessModel;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

/**
 * Presenter of the merchant cooperation form; shows a loading state while the application is sent.
 */
public class BusinessPresenter extends PresenterImpl<BusinessMainActivity, BusinessModel> {

    public BusinessPresenter(Context context) {
        super(context);
    }

    @Override
    public BusinessModel initModel() {
        return new BusinessModel();
    }

    public void insertCooperat(String userId, String name, String phone, String content) {
        getView().showCustomLoading("正在提交");
        getModel().insertCooperat(userId, name, phone, content, new BaseResponseListener<List<BusinessInfo>>() {
            @Override
            public void onResponse(List<BusinessInfo> list) {
                super.onResponse(list);
                // The list of applications in the answer is ignored; only the fact that the
                // request succeeded matters.
                getView().submitSuccess();
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                // The activity stays open with the entered values, so the user can correct them
                // and submit again.
                getView().showMsg(status.msg);
            }
        });
    }
}
