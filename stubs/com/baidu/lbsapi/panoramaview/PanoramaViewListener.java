package com.baidu.lbsapi.panoramaview;

/**
 * Stand-in for the Baidu panorama SDK's PanoramaViewListener (part of a renderer that cannot be
 * had): the panorama loading and interaction callbacks.
 */
public interface PanoramaViewListener {
    void onDescriptionLoadEnd(String description);

    void onLoadPanoramaBegin();

    void onLoadPanoramaEnd(String json);

    void onLoadPanoramaError(String error);

    void onMessage(String message, int type);

    void onMoveStart();

    void onMoveEnd();

    void onCustomMarkerClick(String key);
}
