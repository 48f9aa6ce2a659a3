package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.ElectronicFenceService;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.bean.NewPublicFenceListInfo;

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
 * The public fences tab: public fences near a point, and adding one to the badge's fences.
 * The parameters are named after what the tab passes, in its order.
 */
public class PuvlicFenceModel extends ModelImpl {

    /**
     * Public fences within distance metres of the point, nearest first, filtered by name, label
     * and address where those are not empty; page (from 1) pages the list when given.
     */
    public void SelectAllEnclosurePublicVot(String latitude, String longitude, String distance, String name,
                                            String label, String page, String address,
                                            ResponseListener<List<NewPublicFenceListInfo>> listener) {
        request(createRetorfitService(ElectronicFenceService.class).SelectAllEnclosurePublicVot(body(
                "latitude", latitude, "longitude", longitude, "distance", distance, "enclosurePublicName", name,
                "enclosurePublicLabe", label, "page", page, "enclosurePublicAdressName", address)), listener);
    }

    /**
     * Adds the public fence publicId to the fences of the badge did for the logged-in user; the
     * server answers "围栏已在列表" when the badge has it already.
     */
    public void InsertUserAddPublicEnclosure(String userId, String did, String coordinate, String name,
                                             String startTime, String endTime, String label, String attribute,
                                             String radius, int account, String publicId,
                                             ResponseListener<String> listener) {
        request(createRetorfitService(ElectronicFenceService.class).InsertUserAddPublicEnclosure(body(
                "userId", userId, "did", did, "enclosureCoordinate", coordinate, "enclosureName", name,
                "enclosureStarTime", startTime, "enclosureEndTime", endTime, "enclosureLabe", label,
                "enclosureAttribute", attribute, "enclosureRadius", radius, "enclosurePublicAccount", account,
                "enclosurePublicId", publicId)), listener);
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
