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
 * The "public fences I set" tab: the public fences set by the child's badge, adding one to the
 * badge's fences and deleting one.
 */
public class MySetPublicFenceModel extends ModelImpl {

    /**
     * Public fences set by the badge of the student; distance, point, name, address and page
     * filter as on the public fences tab where they are not empty.
     */
    public void SelectAllEnclosurePublicVot(String userName, String studentId, String distance, String latitude,
                                            String longitude, String page, String name, String address,
                                            ResponseListener<List<NewPublicFenceListInfo>> listener) {
        request(createRetorfitService(ElectronicFenceService.class).SelectAllEnclosurePublicVot(body(
                "userName", userName, "studentId", studentId, "distance", distance, "latitude", latitude,
                "longitude", longitude, "page", page, "enclosurePublicName", name,
                "enclosurePublicAdressName", address)), listener);
    }

    /**
     * Same arguments and request as PuvlicFenceModel.InsertUserAddPublicEnclosure.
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

    /**
     * Deletes the public fence with that enclosurePublicId (and every badge's copy of it).
     */
    public void DelectUserPublicEnclosure(String publicId, ResponseListener<String> listener) {
        request(createRetorfitService(ElectronicFenceService.class).DelectUserPublicEnclosure(
                body("enclosurePublicId", publicId)), listener);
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
