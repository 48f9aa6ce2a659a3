package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.google.gson.Gson;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.AddressInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlAddDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.SchoolInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.AddDeviceService;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.RelationService;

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
 * Binding a badge: school and address lookups, the binding itself, and the request to join a
 * badge that another parent has bound.
 */
public class RelationModel extends ModelImpl {

    public void getSchool(String key, ResponseListener<List<SchoolInfo>> listener) {
        request(createRetorfitService(AddDeviceService.class).getSchool(body("id", key)), listener);
    }

    public void getAdress(String key, ResponseListener<List<AddressInfo>> listener) {
        request(createRetorfitService(AddDeviceService.class).getAddress(body("id", key)), listener);
    }

    /**
     * Sends the binding as the bean's JSON.
     */
    public void addDevice(MdlAddDevice addDevice, ResponseListener<String> listener) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(addDevice));
        request(createRetorfitService(RelationService.class).addDevice(body), listener);
    }

    /**
     * Asks the parents of the badge numbered imei to let this user join it.
     */
    public void applyforAddingDevice(String userId, String imei, String remarkName, String schoolName, ResponseListener<String> listener) {
        request(createRetorfitService(RelationService.class).applyforAddingDevice(
                body("userId", userId, "did", imei, "remarkName", remarkName, "schoolName", schoolName)), listener);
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
