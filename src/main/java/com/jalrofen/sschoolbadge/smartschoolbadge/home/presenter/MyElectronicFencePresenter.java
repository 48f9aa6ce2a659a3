/*
 * Connects the personal electronic fence screen to its model through three requests: load the
 * fence list, update a fence and delete a fence. Each public method may show a loading dialog,
 * then passes its arguments unchanged to the model method of the same name. An anonymous
 * ResponseListener carries the asynchronous result back to the view. A success hands the data to a
 * view method for that operation, and a failure passes only the message text from ErrorStatus.
 * Nothing is stored between calls, and onComplete does no work in any of the three requests.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.MyElectronicFenceModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment.MyElectronicFenceFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.bean.NewFenceListInfo;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class MyElectronicFencePresenter extends PresenterImpl<MyElectronicFenceFragment, MyElectronicFenceModel> {

    public MyElectronicFencePresenter(Context context) {
        super(context);
    }

    @Override
    public MyElectronicFenceModel initModel() {

        return new MyElectronicFenceModel();
    }

    /**
     * Loads the fence list for a phone number and student, passing onSight through as given. When
     * isShow is false no loading dialog is shown, and the view hears only from the result
     * callbacks.
     */
    public void SelectAllEnclosureUser(String phoneNumber, String stuId, int onSight, boolean isShow) {
        if (isShow) {
            getView().showLoadingDialog();
        }
        getModel().SelectAllEnclosureUser(phoneNumber, stuId, onSight, new ResponseListener<List<NewFenceListInfo>>() {
            @Override
            public void onResponse(List<NewFenceListInfo> data) {
                getView().onSelectAllEnclosureUserSuccess(data);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                // A failed list load reports through the shared onFenceFail method, not an
                // operation-specific one like the update and delete calls below.
                getView().onFenceFail(status.msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Every fence field travels as a string exactly as given, with no parsing or range check here.
     * Any check on lat, lng or radius has to happen before this call or in the model.
     */
    public void UpdateEnclosureUser(String userid, String name, String lat, String lng, String radius, String address, String studentid, String state) {
        getView().showLoadingDialog();
        getModel().UpdateEnclosureUser(userid, name, lat, lng, radius, address, studentid, state, new ResponseListener<String>() {
            @Override
            public void onResponse(String data) {
                getView().onUpdateEnclosureUserSuccess(data);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                getView().onUpdateEnclosureUserFail(status.msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Deletes the fence with the given id, always showing the dialog first. On success the view
     * receives the server's raw reply string.
     */
    public void DelectEnclosureUser(String id) {
        getView().showLoadingDialog();
        getModel().DelectEnclosureUser(id, new ResponseListener<String>() {
            @Override
            public void onResponse(String data) {
                getView().onDelectEnclosureUserSuccess(data);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                getView().onDelectEnclosureUserFail(status.msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
