package com.jalrofen.sschoolbadge.smartschoolbadge.common.model;

import com.google.gson.Gson;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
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
 * Base of the models written for the app's screens: runs a service call off the main thread and
 * hands the listener the answer's data on the main thread, or, where the server refuses, an
 * ErrorEngine failure with the server's message; builds the JSON bodies the services post.
 */
public class ServerModel extends ModelImpl {

    /**
     * A refused answer gives the listener only the server's message through ErrorEngine. Any data
     * it carried is dropped.
     */
    protected <T> void request(Observable<BaseResponse<T>> call, ResponseListener<T> listener) {
        subscribe(call, new BaseHttpObserver<T>(getCompositeDisposable(), listener) {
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
     * Runs the call off the main thread and gives its answer to the observer on the main thread,
     * for the calls whose answer needs more than request does with it.
     */
    protected <T> void subscribe(Observable<BaseResponse<T>> call, BaseHttpObserver<T> observer) {
        // The call and its disposal run on io and the observer runs on the main thread, so
        // listeners may touch views directly.
        call.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * A JSON body from name/value pairs; a null value leaves its name out.
     */
    protected static RequestBody body(Object... pairs) {
        JSONObject json = new JSONObject();
        try {
            // The test i + 1 < length drops a trailing name that has no value: ("a", 1, "b") gives
            // {"a":1}. Every even slot must be a String, or the cast throws.
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                json.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            // A failed put is only logged. The body then holds just the pairs put before it.
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), json.toString());
    }

    /**
     * A bean's JSON as the body.
     */
    protected static RequestBody json(Object bean) {
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(bean));
    }

    /**
     * The logged-in user's id (-1 when nobody is logged in).
     */
    protected static long userId() {
        return SharedPreferencesManager.getLong("userid", -1L);
    }
}
