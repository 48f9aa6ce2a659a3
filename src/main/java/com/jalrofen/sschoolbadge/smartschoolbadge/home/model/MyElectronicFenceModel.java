package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.ElectronicFenceService;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.bean.NewFenceListInfo;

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
 * The "my fences" tab: the fences of the child's badge, changing one and deleting one.
 */
public class MyElectronicFenceModel extends ModelImpl {

    /**
     * The fences of the badge worn by the student (onSight is passed on as it is).
     */
    public void SelectAllEnclosureUser(String phone, String studentId, int onSight, ResponseListener<List<NewFenceListInfo>> listener) {
        request(createRetorfitService(ElectronicFenceService.class).SelectAllEnclosureUser(
                body("phone", phone, "studentId", studentId, "onSight", onSight)), listener);
    }

    /**
     * Changes the fence with that enclosureId: its name, centre (lat and lng, when both are given),
     * radius and address; empty values are left as they are.
     */
    public void UpdateEnclosureUser(String enclosureId, String name, String lat, String lng, String radius,
                                    String address, String studentId, ResponseListener<String> listener) {
        String coordinate = lat == null || lat.isEmpty() || lng == null || lng.isEmpty() ? null : lat + "," + lng;
        request(createRetorfitService(ElectronicFenceService.class).UpdateEnclosureUser(body(
                "enclosureId", enclosureId, "enclosureName", name, "enclosureCoordinate", coordinate,
                "enclosureRadius", radius, "address", address, "studentId", studentId)), listener);
    }

    public void DelectEnclosureUser(String enclosureId, ResponseListener<String> listener) {
        request(createRetorfitService(ElectronicFenceService.class).DelectEnclosureUser(body("enclosureId", enclosureId)), listener);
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
