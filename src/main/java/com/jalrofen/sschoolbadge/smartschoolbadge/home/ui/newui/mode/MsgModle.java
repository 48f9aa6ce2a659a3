package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.mode;

import com.jalrofen.sschoolbadge.smartschoolbadge.business.bean.HelpNumberInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.bean.SelectFootsizeInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.bean.SellateqInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.GetDeviceListService;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.GetVersionInfoService;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.DynamicInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.request.DynamicInfoService;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;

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
 * Message centre calls: the bound badges (kept in DeviceHelper), a child's day of steps and
 * alarm counts, the alarm lists, and the requests to join a badge with their answers.
 */
public class MsgModle extends ModelImpl {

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

    /**
     * The steps of the child's latest reported day.
     */
    public void getSelectDayFootSize(String studentId, ResponseListener<SelectFootsizeInfo> listener) {
        request(createRetorfitService(GetVersionInfoService.class).getSelectDayFootSize(body("studentId", studentId)), listener);
    }

    /**
     * Fence entries, exits and SOS calls of the badge's latest day with alarms; the screen passes
     * the student id and the badge's server id.
     */
    public void getSelectHelpNumber(String studentId, String deviceId, ResponseListener<HelpNumberInfo> listener) {
        request(createRetorfitService(GetVersionInfoService.class).getSelectHelpNumber(
                body("studentId", studentId, "deviceId", deviceId)), listener);
    }

    /**
     * The badge's alarms of one kind (1 fence, 2 warnings), newest first; the screen passes the
     * badge number, the kind and the user id.
     */
    public void getsellateq(String did, int type, String userId, ResponseListener<List<SellateqInfo>> listener) {
        request(createRetorfitService(GetVersionInfoService.class).getsellateq(
                body("did", did, "type", type, "userId", userId)), listener);
    }

    /**
     * The requests of other parents to join the badge.
     */
    public void getDynamicInfo(String did, ResponseListener<List<DynamicInfo>> listener) {
        request(createRetorfitService(DynamicInfoService.class).getDynamicInfo(body("did", did)), listener);
    }

    /**
     * Accepts the join request with that id.
     */
    public void agreeToAdd(String id, ResponseListener<String> listener) {
        request(createRetorfitService(DynamicInfoService.class).agreeToAdd(body("id", id)), listener);
    }

    public void rejectToAdd(String id, ResponseListener<String> listener) {
        request(createRetorfitService(DynamicInfoService.class).rejectToAdd(body("id", id)), listener);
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
