/*
 * Fetches a child's grade records page by page through GradeModel and passes each page to
 * StuGradeActivity. A loading dialog shows only while the first page loads.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.GradeModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.GradeInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.StuGradeActivity;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class GradePresenter extends PresenterImpl<StuGradeActivity, GradeModel> {
    public GradePresenter(Context context) {
        super(context);
    }

    @Override
    public GradeModel initModel() {
        return new GradeModel();
    }

    public void getGarde(String child_id, final int page, int array) {

        // Only page 1 opens the dialog, and either callback closes it. For page 3, for example,
        // the view only gets showData or showFailure. array goes to the model unchanged.
        if (page == 1) getView().showAddLoading();
        getModel().getGarde(child_id, page, array, new ResponseListener<List<GradeInfo>>() {
            @Override
            public void onResponse(List<GradeInfo> data) {
                getView().showData(data);
                if (page == 1) getView().dismissDialog();
            }

            @Override
            public void onFailed(ErrorStatus status) {
                // The view gets status.msg before the first-page dialog is dismissed.
                getView().showFailure(status.msg);
                if (page == 1) getView().dismissDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
