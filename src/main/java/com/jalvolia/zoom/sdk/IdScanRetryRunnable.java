/*
 * Asks the activity's processing session to start an ID scan with the stored message. It hands the
 * session an IdScanRetryCaptureRunnable that reads this object's owner and retry mode, and does
 * nothing if the session is null.
 */
package com.jalvolia.zoom.sdk;

final class IdScanRetryRunnable implements Runnable {
    final ZoomSessionActivityImpl.IdScanCallback owner;
    private String message;
    final ZoomIDScanRetryMode retryMode;

    IdScanRetryRunnable(ZoomSessionActivityImpl.IdScanCallback d, String str, ZoomIDScanRetryMode zoomIDScanRetryMode) {
        this.owner = d;
        this.message = str;
        this.retryMode = zoomIDScanRetryMode;
    }

    @Override
    public final void run() {
        if (this.owner.activity.processingSession != null) {
            this.owner.activity.processingSession.startIdScan(false, this.message, new IdScanRetryCaptureRunnable(this));
        }
    }
}
