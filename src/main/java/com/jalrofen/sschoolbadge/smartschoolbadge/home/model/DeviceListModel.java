package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.GetDeviceListService;
import com.valrerel.common.error.ErrorEngine;
import com.valrerel.common.http.BaseHttpObserver;
import com.valrerel.common.http.BaseResponse;
import com.valrerel.common.http.ResponseListener;

import java.util.List;

/**
 * Base of the models of the screens that load the badges bound to the logged-in parent (home and
 * message centre): the list is kept in DeviceHelper for every screen before the listener gets it.
 */
public class DeviceListModel extends ServerModel {

    public void getDeviceList(ResponseListener<List<MdlGetDevice>> listener) {
        // Loads the badges of the logged-in user, taken from userId().
        subscribe(createRetorfitService(GetDeviceListService.class).getDeviceList(body("userId", userId())),
                new BaseHttpObserver<List<MdlGetDevice>>(getCompositeDisposable(), listener) {
                    @Override
                    public void onResponse(BaseResponse<List<MdlGetDevice>> result) {
                        // The cache is updated before the listener runs, so any screen it opens
                        // already sees the new list.
                        if (result.isSuccess()) {
                            DeviceHelper.instance().setDevices(result.getData());
                            dispatchListenerResponse(result.getData());
                        } else {
                            // On failure the cache is left as it was, so the previous list stays
                            // in DeviceHelper.
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(result.getMessage()));
                        }
                    }
                });
    }
}
