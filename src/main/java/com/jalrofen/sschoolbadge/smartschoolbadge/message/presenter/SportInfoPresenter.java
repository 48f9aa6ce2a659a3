/*
 * Fetches sport records for a child over a time range through SportInfoModel and passes them to
 * SportInfoActivity. The caller decides through a flag whether a loading dialog frames the
 * request.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.SportInfoModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SportInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.SportInfoActivity;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class SportInfoPresenter extends PresenterImpl<SportInfoActivity,SportInfoModel> {
    public SportInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public SportInfoModel initModel() {
        return new SportInfoModel();
    }

    /**
     * isFirst takes the place of a page number. When it is true, the dialog opens here and both
     * callbacks close it. When it is false, no dialog is involved. start_time and end_time are
     * strings passed to the model unchanged.
     */
    public void getSportInfo(String child_id,String start_time,String end_time,final boolean isFirst) {
        if(isFirst)getView().showAddLoading();
        getModel().getSportInfo(child_id,start_time,end_time,new ResponseListener<List<SportInfo>>() {
            @Override
            public void onResponse(List<SportInfo> data) {
                getView().showData(data);
                if(isFirst)getView().dismissDialog();
            }

            @Override
            public void onFailed(ErrorStatus status) {
                // The view gets the error text first, then the dialog closes if one was opened.
                getView().showFailure(status.msg);
                if(isFirst)getView().dismissDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
