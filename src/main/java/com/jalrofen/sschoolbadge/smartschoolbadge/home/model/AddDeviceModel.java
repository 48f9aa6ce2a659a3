package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.AddressInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.DeviceAddedInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.SchoolInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.AddDeviceService;

import java.util.List;

import com.valrerel.common.error.ErrorEngine;
import com.valrerel.common.http.BaseHttpObserver;
import com.valrerel.common.http.BaseResponse;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.mvp.ModelImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First step of binding a badge: whether the badge number is already bound (then the binding
 * parent's data comes back), and the address and school lookups.
 */
public class AddDeviceModel extends ModelImpl {

    /**
     * Schools of a district (key: the district's address id), or schools whose name contains the
     * key; an empty key gives every school.
     */
    public void getSchool(String key, ResponseListener<List<SchoolInfo>> listener) {
        request(createRetorfitService(AddDeviceService.class).getSchool(body("id", key)), listener);
    }

    /**
     * The address level below the one whose id is the key (provinces for an empty key), or the
     * places whose name contains the key.
     */
    public void getAdress(String key, ResponseListener<List<AddressInfo>> listener) {
        request(createRetorfitService(AddDeviceService.class).getAddress(body("id", key)), listener);
    }

    /**
     * Succeeds with the bound badge's data when someone has bound it already; fails when it is
     * free or unknown.
     */
    public void deviceIdAdded(String did, ResponseListener<DeviceAddedInfo> listener) {
        request(createRetorfitService(AddDeviceService.class).deviceIdAdded(body("did", did)), listener);
    }


    private <T> void request(Observable<BaseResponse<T>> call, ResponseListener<T> listener) {
        call.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<T>(getCompositeDisposable(), listener) {
                    @Override
                    public void onResponse(BaseResponse<T> result) {
                        if (result.isSuccess()) {
                            dispatchListenerResponse(result.getData());
                        } else {
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * A JSON body from name/value pairs; a null value leaves its name out.
     */
    private static RequestBody body(Object... pairs) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                json.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), json.toString());
    }
}
