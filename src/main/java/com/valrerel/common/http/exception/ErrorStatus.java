package com.valrerel.common.http.exception;

/**
 * A failed request as the listeners see it: the server's or the transport's code and a message
 * that can be shown to the user.
 */
public class ErrorStatus {
    public int code;
    public String msg;

    /**
     * Public and mutable; the constructor stores code and msg as given, null included.
     */
    public ErrorStatus(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
