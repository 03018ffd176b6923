/*
 * Pushes capture settings into PhoenixNative in one pass: a resolution value chosen from
 * ClientConfig, the lighting thresholds and ratio from EncryptedConfig, a lighting-mode key and
 * the no-interaction timeout.
 */
package com.jalvolia.zoom.sdk;

class NativeCaptureSetupRunnable implements Runnable {
    NativeCaptureSetupRunnable() {}

    public void run() {
        PhoenixNative.k(true);
        // FULL_RESOLUTION passes -1, while HEIGHT_640 and DISABLED both pass 640.
        switch (ClientConfig.captureResolution) {
            case FULL_RESOLUTION:
                PhoenixNative.o(-1);
                break;
            case HEIGHT_640:
                PhoenixNative.o(640);
                break;
            case DISABLED:
                PhoenixNative.o(640);
                break;
        }
        float lowLightThreshold = EncryptedConfig.getLowLightThreshold();
        PhoenixNative.n(lowLightThreshold);
        float brightLightThreshold = EncryptedConfig.getBrightLightThreshold();
        PhoenixNative.z(brightLightThreshold);
        double lightingRatio = EncryptedConfig.getLightingRatio();
        PhoenixNative.C(lightingRatio);
        PhoenixNative.s("fnkey_ZOOMSDK_LIGHTINGMODE", 1);
        int livenessCheckNoInteractionTimeout = ZoomSDK.currentCustomization.sessionTimerCustomization.livenessCheckNoInteractionTimeout;
        // A customization value of -1 is replaced by the ClientConfig default before clamping.
        if (livenessCheckNoInteractionTimeout == -1) {
            livenessCheckNoInteractionTimeout = ClientConfig.defaultNoInteractionTimeout;
        }
        // Clamp the timeout to the range 40..60.
        int max = Math.max(livenessCheckNoInteractionTimeout, 40);
        // For example, 25 becomes 40, 75 becomes 60 and 50 is kept.
        int min = Math.min(max, 60);
        PhoenixNative.B(min);
    }
}
