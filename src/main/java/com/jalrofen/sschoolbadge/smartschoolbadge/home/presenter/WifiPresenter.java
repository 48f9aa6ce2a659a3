/*
 * Sends a Wi-Fi name and MAC for a device to the model and reports the server's reply, or the
 * error message, to the Wi-Fi setting screen.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.WifiModle;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.MacWIfiActivity;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

public class WifiPresenter extends PresenterImpl<MacWIfiActivity, WifiModle> {
    public WifiPresenter(Context context) {
        super(context);
    }

    @Override
    public WifiModle initModel() {
        return new WifiModle();
    }

    /**
     * The loading dialog appears before the request. A successful reply string goes to the view's
     * reponseClassData method, and a failure goes to showMsg.
     */
    public void getSetWifi(String userId, String imei, String wifiName, String wifiMac) {
        getView().showLoadDialog();
        getModel().getSetWifi(userId, imei, wifiName, wifiMac, new ResponseListener<String>() {
            @Override
            public void onResponse(String data) {
                getView().reponseClassData(data);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                getView().showMsg(status.msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
