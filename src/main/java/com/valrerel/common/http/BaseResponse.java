package com.valrerel.common.http;

/**
 * The envelope every server answer comes in: a code (200 means success), a message and the data.
 */
public class BaseResponse<T> {
    public static final int CODE_SUCCESS = 200;

    /**
     * A missing code stays 0, so isSuccess is false.
     */
    private int code;
    private String message;
    private T data;

    /**
     * Only the envelope code counts, not the HTTP status; data may still be null on 200.
     */
    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
