package com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.AddressInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.SchoolClassInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.SchoolInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.PurchaseDeviModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.PurchaseDeviceActivity;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

/**
 * Presenter for the purchase screen's pickers: places, schools, grades and classes; failures go to
 * showMsg with the server message. None shows a loading state.
 */
public class PurchaseDeviPresenter extends PresenterImpl<PurchaseDeviceActivity, PurchaseDeviModel> {

    public PurchaseDeviPresenter(Context context) {
        super(context);
    }

    @Override
    public PurchaseDeviModel initModel() {
        return new PurchaseDeviModel();
    }

    /**
     * The places below id (the top level for ""), for the school picker.
     */
    public void getAddress(String id) {
        getModel().getAddress(id, new BaseResponseListener<List<AddressInfo>>() {
            @Override
            public void onResponse(List<AddressInfo> list) {
                // Every callback here calls super before the view, so the base listener's handling
                // runs first.
                super.onResponse(list);
                // The list reaches reponseData as it came, with no check here, so an empty answer
                // arrives there too.
                getView().reponseData(list);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                // All four calls fail to showMsg alone; nothing else in the view is reset, so the
                // picker keeps the level it last showed.
                getView().showMsg(status.msg);
            }
        });
    }

    /**
     * The schools in the place id.
     */
    public void getSchool(String id) {
        getModel().getSchool(id, new BaseResponseListener<List<SchoolInfo>>() {
            @Override
            public void onResponse(List<SchoolInfo> list) {
                super.onResponse(list);
                // Schools have their own callback, so the view tells them from places by the
                // method called, not by the list's type.
                getView().reponseSchoolData(list);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                getView().showMsg(status.msg);
            }
        });
    }

    /**
     * The grades of the school, for the grade wheel.
     */
    public void getClass(int schoolId) {
        getModel().getClass(schoolId, new BaseResponseListener<List<SchoolClassInfo>>() {
            @Override
            public void onResponse(List<SchoolClassInfo> list) {
                super.onResponse(list);
                // Grades and classes share SchoolClassInfo, so only the method tells them apart:
                // grades come here, classes to reponseStudData.
                getView().reponseClassData(list);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                getView().showMsg(status.msg);
            }
        });
    }

    /**
     * The classes of the grade fclassId of the school, for the class wheel.
     */
    public void getStud(int schoolId, int fclassId) {
        // fclassId must be a grade listed by getClass for this same schoolId, as both are sent
        // together.
        getModel().getStud(schoolId, fclassId, new BaseResponseListener<List<SchoolClassInfo>>() {
            @Override
            public void onResponse(List<SchoolClassInfo> list) {
                super.onResponse(list);
                getView().reponseStudData(list);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                getView().showMsg(status.msg);
            }
        });
    }
}
