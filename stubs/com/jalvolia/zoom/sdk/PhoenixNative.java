// Stand-in for the SDK's native liveness library (libPhoenixAndroid, reached through PhoenixNative),
// which is not part of the project and can't be had. initialize hands on to the SDK's own native
// loader (SessionState.initialize), which fails without the library; until it succeeds the
// stand-in is not ready, starts no processing and analyses no frame.
package com.jalvolia.zoom.sdk;

import android.app.Activity;

final class PhoenixNative {
    static String keyPrefix;
    private static boolean ready;

    private PhoenixNative() {
    }

    static synchronized void initialize(Activity activity, boolean silent) throws Throwable {
        SessionState.initialize(activity, silent);
        ready = true;
    }

    static synchronized void reset() {
        ready = false;
    }

    static synchronized boolean isReady() {
        return ready;
    }

    static boolean startProcessing(String sessionParameters) {
        return isReady();
    }

    /** Without the library no frame is analysed, so the result is never final. */
    static SessionResult getProcessingStatus() {
        return SessionResult.PROCESSING_COMPLETE_STILL_COMPUTING;
    }

    static StatusCode getStatusCode() {
        return StatusCode.FACE_NOT_FOUND;
    }

    static FeedbackMessage getFeedbackMessage() {
        return FeedbackMessage.SHOULD_NOT_SHOW_MESSAGE_PHOENIX_IS_PROCESSING;
    }

    static void processFrame(byte[] data, Boolean frontCamera, int width, int height, int rotation, boolean preSession) {
    }

    static void onWifiConnected() {
    }

    static void onEncryptionEnabled() {
    }

    static void cancelPending() {
    }

    static void finish(boolean cleanExit) {
    }

    static void abort(boolean cleanExit) {
    }

    static void setSessionToken(String value) {
    }

    static void setDeviceId(String value) {
    }

    static void setKeyPrefix(String value) {
    }

    static void setModel(String value) {
    }

    static void setPackageName(String value) {
    }

    static void setSdkVersion(String value) {
    }

    static void setRequestId(String value) {
    }

    static void c() {
    }

    static void k(boolean value) {
    }

    static void o(int value) {
    }

    static void n(float value) {
    }

    static void z(float value) {
    }

    static void C(double value) {
    }

    static void s(String key, int value) {
    }

    static void B(int value) {
    }
}
