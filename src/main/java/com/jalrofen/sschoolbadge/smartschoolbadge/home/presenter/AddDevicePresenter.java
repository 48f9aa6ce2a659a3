/*
 * Passes add-device screen requests to AddDeviceModel with a listener per call. School and address
 * lookups take a single search string; deviceIdAdded sends a device ID and is the method whose
 * outcome reaches AddDeviceActivity, through reponseData on success or deviceNoAdded on failure.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.AddDeviceModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.AddressInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.DeviceAddedInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.SchoolInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.AddDeviceActivity;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class AddDevicePresenter extends PresenterImpl<AddDeviceActivity, AddDeviceModel> {
    public AddDevicePresenter(Context context) {
        super(context);
    }

    @Override
    public AddDeviceModel initModel() {
        return new AddDeviceModel();
    }
    public void getSchool( String school){
        getModel().getSchool(school, new ResponseListener<List<SchoolInfo>>() {
            @Override
            public void onResponse(List<SchoolInfo> schoolInfos) {

            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    public void getAddress( String address){
        // The model method is spelled getAdress; the presenter method keeps the name getAddress.
        getModel().getAdress(address, new ResponseListener<List<AddressInfo>>() {
            @Override
            public void onResponse(List<AddressInfo> addressInfos) {

            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    public void deviceIdAdded( final String deviceID){
        getModel().deviceIdAdded(deviceID, new ResponseListener<DeviceAddedInfo>() {
            @Override
            public void onResponse(DeviceAddedInfo addedInfo) {
           // The parsed DeviceAddedInfo goes to the view unchanged.
           getView().reponseData(addedInfo);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
            // errorStatus is not passed on, so the view learns only that the add failed, not why.
            getView().deviceNoAdded();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
