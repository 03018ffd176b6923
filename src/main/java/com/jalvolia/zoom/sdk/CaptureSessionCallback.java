/*
 * Finishes camera startup once the capture session is configured. It stores the session in the
 * owning Camera2Controller and turns on continuous-picture autofocus and auto-exposure when the
 * camera lists those modes. It then starts the repeating request from the builder made in
 * startCaptureSession.
 */
package com.jalvolia.zoom.sdk;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

final class CaptureSessionCallback extends CameraCaptureSession.StateCallback {
    private Camera2Controller owner;

    CaptureSessionCallback(Camera2Controller owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        // If the device was closed before configuration finished, the session is neither stored
        // nor started.
        if (owner.cameraDevice == null) {
            return;
        }

        owner.captureSession = cameraCaptureSession;
        try {
            // Each mode is set only if the camera lists it, so unsupported modes never reach the
            // request.
            if (owner.supports(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES,
                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)) {
                owner.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            }
            if (owner.supports(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES,
                    CaptureRequest.CONTROL_AE_MODE_ON)) {
                owner.requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            }

            CaptureRequest captureRequest = owner.requestBuilder.build();
            owner.captureSession.setRepeatingRequest(captureRequest, null, null);
        } catch (CameraAccessException e) {
            CrashReporter.report(e);
        }
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        // no-op
    }
}
