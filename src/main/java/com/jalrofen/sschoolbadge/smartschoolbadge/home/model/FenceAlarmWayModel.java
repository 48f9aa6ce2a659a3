package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.ElectronicFenceService;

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
 * Saving a fence from the alarm way screen: a new fence of the badge, a change of one, or a new
 * public fence. Coordinates are "lat,lng;lat,lng;...", times "HH:mm" as the screen shows them.
 * The parameters are named after what the screen passes, in its order.
 */
public class FenceAlarmWayModel extends ModelImpl {

    public void InsertEnclosureUser(String deviceId, String did, String coordinate, String name,
                                    String startTime, String endTime, String type,
                                    String attribute, String radius, ResponseListener<String> listener) {
        request(createRetorfitService(ElectronicFenceService.class).InsertEnclosureUser(body(
                "deviceId", deviceId, "did", did, "enclosureCoordinate", coordinate, "enclosureName", name,
                "enclosureStarTime", startTime, "enclosureEndTime", endTime, "enclosureType", type,
                "enclosureAttribute", attribute, "enclosureRadius", radius)), listener);
    }

    public void UpdateEnclosureUser(String enclosureId, String attribute, String startTime, String endTime,
                                    String coordinate, String radius, String state, String name,
                                    ResponseListener<String> listener) {
        request(createRetorfitService(ElectronicFenceService.class).UpdateEnclosureUser(body(
                "enclosureId", enclosureId, "enclosureAttribute", attribute, "enclosureStarTime", startTime,
                "enclosureEndTime", endTime, "enclosureCoordinate", coordinate, "enclosureRadius", radius,
                "enclosureState", state, "enclosureName", name)), listener);
    }

    /**
     * A public fence set by the badge with server id deviceId; type is the child type of the
     * screen (3 interest class, 4 study tour, 5 day care).
     */
    public void UploadEnclosurePublicVot(String deviceId, String name, String longitude, String latitude,
                                         String coordinate, String type, String radius, String attribute,
                                         String address, String img, ResponseListener<String> listener) {
        request(createRetorfitService(ElectronicFenceService.class).UploadEnclosurePublicVot(body(
                "enclosurePublicUserId", deviceId, "enclosurePublicName", name, "longitude", longitude,
                "latitude", latitude, "enclosurePublicCoordinate", coordinate, "enclosureType", type,
                "enclosurePublicRadius", radius, "enclosurePublicAttribute", attribute,
                "enclosurePublicAdressName", address, "enclosurePublicImg", img)), listener);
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
