package com.jalvolia.zoom.sdk;

import android.view.View;

/**
 * Shows the capture hint once the restarted ID capture has settled, unless the ID scan session
 * changed meanwhile.
 */
final class ZoomSessionActivityImpl$IdScanCallback$3$3$4 implements Runnable {
    private final ZoomSessionActivityImpl$IdScanCallback$3$3 parent;
    private final ZoomSessionActivityImpl.IdScanSession session;

    ZoomSessionActivityImpl$IdScanCallback$3$3$4(ZoomSessionActivityImpl$IdScanCallback$3$3 parent, ZoomSessionActivityImpl.IdScanSession session) {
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
