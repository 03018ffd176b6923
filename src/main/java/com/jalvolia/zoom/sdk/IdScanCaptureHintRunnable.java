package com.jalvolia.zoom.sdk;

import android.view.View;

/**
 * Shows the capture hint once the restarted ID capture has settled, unless the ID scan session
 * changed meanwhile.
 */
final class IdScanCaptureHintRunnable implements Runnable {
    private final IdScanRetryCaptureRunnable parent;
    private final ZoomSessionActivityImpl.IdScanSession session;

    IdScanCaptureHintRunnable(IdScanRetryCaptureRunnable parent, ZoomSessionActivityImpl.IdScanSession session) {
        this.parent = parent;
        this.session = session;
    }

    @Override
    public final void run() {
        ZoomSessionActivityImpl activity = this.parent.parent.owner.activity;
        if (activity.isFinishing() || activity.processingSession != this.session) {
            return;
        }
        activity.hintView.setVisibility(View.VISIBLE);
    }
}
