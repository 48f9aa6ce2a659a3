/*
 * Loads one page of system messages for a device and user. did, userId, page and size are packed
 * into a JSON POST body sent through SystemInfoService. The request runs off the main thread, and
 * the listener receives the message list on the main thread, or null if the server reports
 * failure.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SystemInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.request.SystemInfoService;
import com.valrerel.common.http.BaseHttpObserver;
import com.valrerel.common.http.BaseResponse;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.mvp.ModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemInfoModel extends ModelImpl {

    /**
     * Both did and userId are sent as given; page and size go out as JSON numbers.
     */
    public void getSystemInfo(String did, String userId, int page, int size, ResponseListener<List<SystemInfo>> response) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("did", did);
            jsonObject.put("userId", userId);
            jsonObject.put("page", page);
            jsonObject.put("size", size);
        } catch (JSONException e) {
            // A JSONException is logged and not rethrown, so the request proceeds with the fields
            // built so far.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        SystemInfoService dynamicInfoService = createRetorfitService(SystemInfoService.class);
        // The request is executed on the I/O scheduler and the result is handed to the main thread
        // before onResponse runs.
        dynamicInfoService.getSystemInfo(body).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<SystemInfo>>(getCompositeDisposable(), response) {
                    @Override
                    public void onResponse(BaseResponse<List<SystemInfo>> t) {
                        // An unsuccessful response is reduced to null for the listener, which must
                        // check for it.
                        if (t.isSuccess()) {
                            dispatchListenerResponse(t.getData());
                        } else {
                            dispatchListenerResponse(null);
                        }
                    }
                });
    }
}
