package com.baidu.lbsapi;

import android.content.Context;

/**
 * Stand-in for the Baidu panorama SDK's BMapManager (part of a renderer that cannot be had): the
 * SDK's engine holder. The stand-in has no key to check, so init succeeds and reports nothing to
 * the listener.
 */
public class BMapManager {

    public BMapManager(Context context) {
    }

    public boolean init(MKGeneralListener listener) {
        return true;
    }
}
