/*
 * Requests a page of school notices for a student and hands the list to a listener. The parameters
 * become a JSON body for NoticeService. The call runs on the I/O scheduler and its result is
 * delivered on the main thread. A response the server marks as unsuccessful is passed on as null.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.NoticeInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.request.NoticeService;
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

public class NoticeModel extends ModelImpl {


    /**
     * The JSON key for critical is "type" and the key for pages is "page"; size is the number of
     * items per page.
     */
    public void getNotice(String studentId, String critical, int pages, int size, ResponseListener<List<NoticeInfo>> response) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("studentId", studentId);
            jsonObject.put("type", critical);
            jsonObject.put("page", pages);
            jsonObject.put("size", size);
        } catch (JSONException e) {
            // If building the JSON fails, the error is printed and the partly filled body is
            // posted anyway.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        NoticeService dynamicInfoService = createRetorfitService(NoticeService.class);
        // Subscribing, and later unsubscribing, happens on the I/O scheduler, and results are
        // observed on the main thread so listeners can touch views.
        dynamicInfoService.getNotice(body).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<NoticeInfo>>(getCompositeDisposable(), response) {
                    @Override
                    public void onResponse(BaseResponse<List<NoticeInfo>> t) {
                        // Only a successful response carries data to the listener; any other
                        // outcome reaches it as null.
                        if (t.isSuccess()) {
                            dispatchListenerResponse(t.getData());
                        } else {
                            dispatchListenerResponse(null);
                        }
                    }
                });
    }
}
