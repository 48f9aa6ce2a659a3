package com.valrerel.common.http;

import com.valrerel.common.http.exception.ErrorStatus;

/**
 * Receives the outcome of one request on the main thread.
 */
public interface ResponseListener<T> {
    void onResponse(T response);

    void onFailed(ErrorStatus errorStatus);

    void onComplete();
}
