package com.valrerel.common.http;

import com.valrerel.common.http.exception.ErrorStatus;

/**
 * A ResponseListener whose callbacks do nothing, so callers override only what they need.
 */
public class BaseResponseListener<T> implements ResponseListener<T> {
    @Override
    public void onResponse(T response) {
    }

    /**
     * Empty here too, so a listener that overrides only onResponse drops failures without a trace.
     */
    @Override
    public void onFailed(ErrorStatus errorStatus) {
    }

    @Override
    public void onComplete() {
    }
}
