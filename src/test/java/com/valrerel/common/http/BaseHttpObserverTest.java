package com.valrerel.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.error.ErrorEngine;
import com.valrerel.common.http.exception.ErrorStatus;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The envelope's way to a listener, as the models subscribe it. */
@RunWith(RobolectricTestRunner.class)
public class BaseHttpObserverTest {
    private final List<String> events = new ArrayList<>();

    private final ResponseListener<String> listener = new ResponseListener<String>() {
        @Override
        public void onResponse(String response) {
            events.add("response:" + response);
        }

        @Override
        public void onFailed(ErrorStatus errorStatus) {
            events.add("failed:" + errorStatus.code + ":" + errorStatus.msg);
        }

        @Override
        public void onComplete() {
            events.add("complete");
        }
    };

    private static BaseResponse<String> parse(String json) {
        return new Gson().fromJson(json, new TypeToken<BaseResponse<String>>() { }.getType());
    }

    private void subscribe(Observable<BaseResponse<String>> source, CompositeDisposable disposables) {
        source.subscribe(new BaseHttpObserver<String>(disposables, listener) {
            @Override
            public void onResponse(BaseResponse<String> result) {
                if (result.isSuccess()) {
                    dispatchListenerResponse(result.getData());
                } else {
                    dispatchListenerFailed(ErrorEngine.handleServiceResultError(result.getMessage()));
                }
            }
        });
    }

    @Test
    public void successfulEnvelopeReachesOnResponseThenComplete() {
        CompositeDisposable disposables = new CompositeDisposable();
        subscribe(Observable.just(parse("{\"code\":200,\"message\":\"ok\",\"data\":\"badge-1\"}")), disposables);
        assertEquals("[response:badge-1, complete]", events.toString());
        assertEquals(1, disposables.size());
    }

    @Test
    public void failedEnvelopeAndTransportErrorReachOnFailed() {
        subscribe(Observable.just(parse("{\"code\":500,\"message\":\"密码错误\"}")), new CompositeDisposable());
        subscribe(Observable.<BaseResponse<String>>error(new IOException("refused")), new CompositeDisposable());
        assertEquals("[failed:10005:密码错误, complete, failed:10004:网络连接失败，请检查网络, complete]",
                events.toString());
        assertNull(parse("{\"code\":500}").getData());
    }
}
