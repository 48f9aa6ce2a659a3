package com.baidu.lbsapi;

/**
 * Stand-in for the Baidu panorama SDK's MKGeneralListener (part of a renderer that cannot be had):
 * told the outcome of the SDK's key check, which the stand-in does not make.
 */
public interface MKGeneralListener {
    void onGetPermissionState(int iError);
}
