package com.jalvolia.zoom.sdk;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Client settings: what the app handed in at initialization and what the licence server sent
 * back.
 */
final class ClientConfig {
    /** The app's licence text, when it initialized with one. */
    static String appToken;
    static String clientId;
    static String serverMessage;
    static int versionCode;
    static CaptureResolution captureResolution = CaptureResolution.HEIGHT_640;
    /** Seconds without interaction before a session times out, unless customized. */
    static int defaultNoInteractionTimeout = 60;

    private ClientConfig() {
    }

    /** Long side over short side of the screen, e.g. 1.78 for 1920 x 1080. */
    static float getScreenAspectRatio() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (float) Math.max(metrics.widthPixels, metrics.heightPixels) / Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    enum CaptureResolution {
        FULL_RESOLUTION,
        HEIGHT_640,
        DISABLED
    }
}
