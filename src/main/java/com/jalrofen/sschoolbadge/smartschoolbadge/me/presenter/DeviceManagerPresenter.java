/*
 * Handles DeviceManagerActivity's device actions: unlinking a device, reading its
 * ElectricQuantityInfo and sending a remote shutdown. Each action is forwarded to
 * DeviceManagerModel with a listener. None of them shows or dismisses a loading dialog. Every
 * failure goes to showMsg with the server message, and each success calls its own view method.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.DeviceManagerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.ElectricQuantityInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.DeviceManagerActivity;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

public class DeviceManagerPresenter extends PresenterImpl<DeviceManagerActivity, DeviceManagerModel> {

    public DeviceManagerPresenter(Context context) {
        super(context);
    }

    @Override
    public DeviceManagerModel initModel() {
        return new DeviceManagerModel();
    }


    /**
     * The baby id is a String and the device id a long, in the order the model takes them. The
     * String result is dropped, and only deleteDeviceSuccess is signalled.
     */
    public void deleteDevice(String babyId, long deviceId) {
        getModel().deleteDevice(babyId, deviceId, new BaseResponseListener<String>() {
            @Override
            public void onResponse(String string) {
                super.onResponse(string);
                getView().deleteDeviceSuccess();
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);
            }
        });
    }

    /**
     * Here the device id is a String, unlike the long in deleteDevice. The returned
     * ElectricQuantityInfo goes straight to showData.
     */
    public void getElectricQuantity(String deviceId) {
        getModel().getElectricQuantity(deviceId, new BaseResponseListener<ElectricQuantityInfo>() {
            @Override
            public void onResponse(ElectricQuantityInfo electricQuantityInfo) {
                super.onResponse(electricQuantityInfo);
                getView().showData(electricQuantityInfo);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);
            }
        });
    }

    /**
     * Success calls remoteShutDownSuccess without the returned String, so the view learns only
     * that the request succeeded.
     */
    public void remoteShutDown(String deviceId) {
        getModel().remoteShutDown(deviceId, new BaseResponseListener<String>() {
            @Override
            public void onResponse(String string) {
                super.onResponse(string);
                getView().remoteShutDownSuccess();
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);
            }
        });
    }
}
