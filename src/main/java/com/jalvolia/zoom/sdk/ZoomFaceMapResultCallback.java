package com.jalvolia.zoom.sdk;

/**
 * The app's answer to a finished session: the face map was accepted, the user should try again,
 * or the session is over.
 */
public interface ZoomFaceMapResultCallback {
    void succeed();

    void retry();

    void cancel();
}
