/*
 * Builds a four-field JSON request by hand and sends it through AddDeviceService. The reply's list
 * of HealthReporInfo goes to a listener. The call runs on RxJava's IO scheduler and its result
 * arrives on the Android main thread. There, success hands over the data and failure hands over an
 * ErrorEngine error.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.HealthReporInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.AddDeviceService;
import com.valrerel.common.error.ErrorEngine;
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

public class HealthReporModel  extends ModelImpl {


    /**
     * The JSON keys match the parameter names exactly. org.json drops a key whose value is null,
     * so a null predegrees or preQuestion is left out of the body.
     */
    public void getInsertStudentDate(int studentId, int pretype, String predegrees, String preQuestion, ResponseListener<List<HealthReporInfo>> listener) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("studentId", studentId);
            jsonParams.put("pretype", pretype);
            jsonParams.put("predegrees", predegrees);
            jsonParams.put("preQuestion", preQuestion);
        } catch (JSONException e) {
            // A failed put is only printed. The request still goes out with whatever keys were
            // added before it.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),jsonParams.toString());
        createRetorfitService(AddDeviceService.class).getAInsertStudentDate(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<HealthReporInfo>>(getCompositeDisposable(), listener) {
                    @Override
                    public void onResponse(BaseResponse<List<HealthReporInfo>> result) {
                        // Only a successful BaseResponse passes its list on; otherwise the server
                        // message becomes the failure.
                        if(result.isSuccess()){
                            dispatchListenerResponse(result.getData());
                        }else{
                            dispatchListenerFailed(ErrorEngine.handleServiceResultError(result.getMessage()));
                        }
                    }
                });
    }

}
