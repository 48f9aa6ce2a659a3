package com.amap.api.services.core;

/**
 * Stand-in for the AMap search SDK's AMapException (part of a geo service that cannot be had):
 * only the result code the app checks.
 */
public class AMapException extends Exception {

    /** The result code of a successful search. */
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
