/*
 * Loads school classes and students for the wearer screen. getClass fetches classes by school id,
 * and getStud fetches students by class and school id. Both results arrive as SchoolClassInfo
 * lists and go to separate view callbacks. Failures are ignored, and no loading dialog is shown.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.WearerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.SchoolClassInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.WearerActivity;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class WearerPresenter extends PresenterImpl<WearerActivity, WearerModel> {
    public WearerPresenter(Context context) {
        super(context);
    }

    @Override
    public WearerModel initModel() {
        return new WearerModel();
    }


    /**
     * This getClass(int) overloads rather than overrides Object.getClass(), because its parameter
     * list differs. The result list is handed to the view unchanged, even when empty.
     */
    public void getClass(int schoolId) {
        getModel().getClass(schoolId, new ResponseListener<List<SchoolClassInfo>>() {
            @Override
            public void onResponse(List<SchoolClassInfo> data) {
                getView().reponseClassData(data);

            }

            @Override
            public void onFailed(ErrorStatus status) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Students also come back as SchoolClassInfo, but they go to reponseStudData instead of
     * reponseClassData. That separate callback is what keeps the two lists apart on the view side.
     */
    public void getStud(int classId, int schoolId) {
        getModel().getStud(classId,schoolId, new ResponseListener<List<SchoolClassInfo>>() {
            @Override
            public void onResponse(List<SchoolClassInfo> data) {
                getView().reponseStudData(data);

            }

            @Override
            public void onFailed(ErrorStatus status) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
