package com.jalvolia.zoom.sdk;

/**
 * How a session ended, as handed to the app's ZoomFaceMapProcessor. Parcelled by name, so the
 * names stay as they are.
 */
public enum ZoomSessionStatus {
    SESSION_COMPLETED_SUCCESSFULLY,
    TIMEOUT,
    USER_CANCELLED,
    USER_CANCELLED_VIA_HARDWARE_BUTTON,
    USER_CANCELLED_VIA_CLICKABLE_READY_SCREEN_SUBTEXT,
    CAMERA_PERMISSION_DENIED,
    LOCKED_OUT,
    /**
     * The session could not start: ZoomSDK.initialize had not succeeded, no session attempt is
     * left, or the native liveness layer could not be loaded.
     */
    SDK_NOT_INITIALIZED,
    /** The camera could not be opened or failed during the session. */
    CAMERA_ERROR
}
