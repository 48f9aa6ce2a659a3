package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.ServiceInterface;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.UserInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlLocation;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.GetLocationService;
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
 * Map screen calls: the badge's latest position and the parent's friend-circle profile.
 */
public class LocationModel extends ModelImpl {

    /**
     * The latest position the badge numbered did reported.
     */
    public void getLocation(String did, ResponseListener<MdlLocation> listener) {
        request(createRetorfitService(GetLocationService.class).getLocation(body("did", did)), listener);
    }

    public void UserInfor(String accessToken, String userId, ResponseListener<UserInfo> listener) {
        request(createRetorfitService(ServiceInterface.class).UserInfor(body("accessToken", accessToken, "userId", userId)), listener);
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
