/*
 * Starts an ID-scan capture: disables the capture, retake and accept buttons, shows the
 * hold-steady message and makes the flash view visible. IdScanCaptureFlashEndRunnable then hides
 * the flash 100 ms later.
 */
package com.jalvolia.zoom.sdk;

import android.os.Handler;

class IdScanCaptureRunnable implements Runnable {
    IdScanCaptureRunnable(ZoomSessionActivityImpl zoomSessionActivityImpl) {
        this.activity = zoomSessionActivityImpl;
    }

    public void run() {
        this.activity.captureButton.setEnabled(false);
        this.activity.retakeButton.setEnabled(false);
        this.activity.acceptButton.setEnabled(false);
        this.activity.idScanMessageView.setText(R.string.zoom_idscan_capture_hold_steady_message);
        this.activity.captureFlashView.setVisibility(0);
        new Handler().postDelayed(new IdScanCaptureFlashEndRunnable(this), 100);
    }

    ZoomSessionActivityImpl activity;
}
