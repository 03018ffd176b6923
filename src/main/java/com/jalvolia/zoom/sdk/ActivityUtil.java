package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Base of the session's camera sources: the Camera2 controller and the legacy camera preview.
 * Each source overrides the hooks it has; the others do nothing. Frames go to the processing
 * manager held in managerRef.
 */
abstract class ActivityUtil {
    /** The name of the screen that last ran a session, for reports. */
    static String activityName;
    /** Height over width of the camera preview, set when a camera is configured. */
    static float aspectRatio;
    static String sizeLabel;
    static String largestPreviewSize;
    /** Whether the legacy camera also takes pictures and feeds frames to the session screen. */
    static boolean legacyMode;
    /** The aspect ratio a legacy preview size must have to be chosen. */
    static float targetAspectRatio;

    WeakReference<ProcessingSessionManager> managerRef = new WeakReference<>(null);

    ActivityUtil() {
    }

    /** The camera preview size: version is the width, flags the height. */
    static FileCrypto getPreviewSize() {
        return new FileCrypto(480, 640);
    }

    static boolean isDestroyed(Activity activity) {
        return activity.isDestroyed();
    }

    FileCrypto getSizeConfig() {
        return getPreviewSize();
    }

    public View getView() {
        return null;
    }

    public View getContentView() {
        return null;
    }

    void startPreview() {
    }

    void resumePreview() {
    }

    protected void restartPreview() {
    }

    protected void pauseSession() {
    }

    protected void resumeSession() {
    }

    public void reset() {
    }

    public void release2() {
    }

    protected void onCleanup() {
    }

    protected void onShow() {
    }

    public void onHide() {
    }

    void onReady() {
    }

    void setVisible(boolean visible) {
    }

    void onWindowFocus(boolean hasFocus) {
    }

    void setState(PictureResultListener listener) {
    }

    void onStateChanged(PictureResultListener listener) {
    }

    void takePicture(PictureResultListener listener) {
    }

    void setFlashEnabled(boolean enabled) {
    }

    void focusAt(MotionEvent event, ViewGroup obscuringView) {
    }

    void onTouch(MotionEvent event, ViewGroup obscuringView) {
    }

    void dispatchTouch(MotionEvent event, ViewGroup obscuringView) {
    }

    interface PictureResultListener {
        void onPictureResult(byte[] data, int orientation);
    }
}
