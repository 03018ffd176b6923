package com.jalvolia.zoom.sdk;

import android.content.Context;

/**
 * Entry point of the SDK: initialization against the licence server and the session look.
 * Sessions start only after an initialization the server accepted.
 */
public final class ZoomSDK {
    /** The look in use; set by the app before it launches a session. */
    static ZoomCustomization currentCustomization;
    /** The look the screens move to when the colours turn neutral; none unless one is set. */
    static ZoomCustomization alternateCustomization;
    /** Set once the licence server has accepted the device key. */
    static volatile boolean initialized;

    private ZoomSDK() {
    }

    /**
     * Told once whether initialization succeeded. A refused key, an unreachable server or any
     * failure on the way all report false.
     */
    public abstract static class InitializeCallback {
        public InitializeCallback() {
        }

        public abstract void onCompletion(boolean isSuccessful);
    }

    /**
     * Checks the device key with the licence server, then takes the public key that face maps are
     * encrypted with and readies the native layer in the background.
     */
    public static void initialize(Context context, String deviceKeyIdentifier, final String faceMapEncryptionKey, final InitializeCallback callback) {
        final Context appContext = context.getApplicationContext();
        try {
            ClientIdentity.identifier = deviceKeyIdentifier;
            ConfigLoader.getInstance(appContext).requestConfig(appContext, new ConfigLoader.ResultCallback() {
                @Override
                public void onResult(ConfigLoader.InitResult result) {
                    boolean accepted = false;
                    try {
                        accepted = result != null && result.success && StringCipher.parseKey(faceMapEncryptionKey);
                        if (accepted) {
                            SessionState.startInitTask(appContext);
                        }
                    } catch (Throwable e) {
                        accepted = false;
                    }
                    initialized = accepted;
                    callback.onCompletion(accepted);
                }
            });
        } catch (Throwable e) {
            initialized = false;
            callback.onCompletion(false);
        }
    }

    /**
     * As initialize, for an app that holds a licence: the licence text goes to the native layer as
     * the app token once it is ready.
     */
    public static void initializeWithLicense(Context context, String licenseText, String deviceKeyIdentifier, String faceMapEncryptionKey, InitializeCallback callback) {
        ClientConfig.appToken = licenseText;
        initialize(context, deviceKeyIdentifier, faceMapEncryptionKey, callback);
    }

    /**
     * The user agent that goes with a face map to the app's server: the app, the screen the session
     * ran in, the device, the SDK version and the session.
     */
    public static String createUserAgentString() {
        return ConfigLoader.buildUserAgent(ActivityUtil.activityName);
    }

    public static void setCustomization(ZoomCustomization customization) {
        currentCustomization = customization;
    }

    static boolean hasAlternateCustomization() {
        return alternateCustomization != null;
    }

    static String version() {
        return "8.12.3";
    }
}
