package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.view.View;

/**
 * The activity that hosts a session's camera and processing: the camera sources and the session
 * screen report to it.
 */
abstract class CameraHost extends Activity {
    /** The view shown while the session screen comes up; faded out once the oval shows. */
    View introView;
    ProcessingSessionManager sessionManager;

    abstract void onError(String message);

    abstract void onCameraError(String message);

    /** The liveness check finished: successfully with the face metrics, or not. */
    abstract void completeSession(boolean successful, ZoomFaceBiometricMetrics metrics);

    /** Ends the session; false means the user cancelled it. */
    abstract void finishSession(boolean successful);

    /** The session could not be started. */
    abstract void handleStartFailure();
}
