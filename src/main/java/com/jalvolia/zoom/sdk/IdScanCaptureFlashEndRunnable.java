/*
 * Ends the ID-scan capture flash started by IdScanCaptureRunnable: hides the flash and frame views
 * and posts a DelayedHandlerTask on the camera view with no delay.
 */
package com.jalvolia.zoom.sdk;

class IdScanCaptureFlashEndRunnable implements Runnable {
    IdScanCaptureFlashEndRunnable(IdScanCaptureRunnable idScanCaptureRunnable) {
        this.parent = idScanCaptureRunnable;
    }

    public void run() {
        this.parent.activity.captureFlashView.setVisibility(4);
        this.parent.activity.idScanCameraView.postDelayed(new DelayedHandlerTask(this.parent.activity.idScanCameraView), 0);
        this.parent.activity.idScanFrameView.setVisibility(4);
    }

    IdScanCaptureRunnable parent;
}
