package com.jalvolia.zoom.sdk;

/**
 * The app's handler for a finished session. The session screen waits until the app answers
 * through the callback.
 */
public interface ZoomFaceMapProcessor {
    void processZoomSessionResultWhileZoomWaits(ZoomSessionResult zoomSessionResult, ZoomFaceMapResultCallback zoomFaceMapResultCallback);
}
