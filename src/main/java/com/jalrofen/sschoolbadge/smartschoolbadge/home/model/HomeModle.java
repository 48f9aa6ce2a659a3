package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ServiceInterface;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.UserInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.VersionInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.GetDeviceListService;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.GetVersionInfoService;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.valrerel.common.error.ErrorEngine;
import com.valrerel.common.http.BaseHttpObserver;
import com.valrerel.common.http.BaseResponse;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.mvp.ModelImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen calls: the badges bound to the logged-in parent (kept in DeviceHelper for every
 * screen), the newest app version and the parent's friend-circle profile.
 */
public class HomeModle extends ModelImpl {

    public void getDeviceList(ResponseListener<List<MdlGetDevice>> listener) {
        RequestBody body = body("userId", SharedPreferencesManager.getLong("userid", -1L));
        createRetorfitService(GetDeviceListService.class).getDeviceList(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<MdlGetDevice>>(getCompositeDisposable(), listener) {
                    @Override
                    public void onResponse(BaseResponse<List<MdlGetDevice>> result) {
                        if (result.isSuccess()) {
                            DeviceHelper.instance().setDevices(result.getData());
                            dispatchListenerResponse(result.getData());
                        } else {
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(result.getMessage()));
                        }
                    }
                });
    }

    public void getVersionInfo(ResponseListener<VersionInfo> listener) {
        request(createRetorfitService(GetVersionInfoService.class).getVersionInfo(body()), listener);
    }

    /**
     * The friend-circle profile of a user, asked for with the same keys as the friend-circle
     * screens (accessToken, userId).
     */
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
