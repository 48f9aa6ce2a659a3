package com.valrerel.common.error;

import com.valrerel.common.http.exception.ErrorStatus;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Turns failures into the one error type the listeners see.
 */
public class ErrorEngine {
    /** The server answered with no usable result (its message is shown). */
    public static final int NO_DATA = 10005;
    /** The server could not be reached or answered with an HTTP error. */
    public static final int SERVER_ERROR = 10004;

    public static ErrorStatus handleServiceResultError(String message) {
        // A null message gets a general "request failed" text.
        return new ErrorStatus(NO_DATA, message == null ? "请求失败" : message);
    }

    public static ErrorStatus handleThrowable(Throwable e) {
        // The HTTP status code is shown; other IOExceptions mean no connection; anything else is
        // reported as a data parsing error.
        if (e instanceof HttpException) {
            return new ErrorStatus(SERVER_ERROR, "服务器错误(" + ((HttpException) e).code() + ")");
        }
        if (e instanceof IOException) {
            return new ErrorStatus(SERVER_ERROR, "网络连接失败，请检查网络");
        }
        return new ErrorStatus(SERVER_ERROR, "数据解析错误");
    }
}
