package com.jalvolia.zoom.sdk;

class ZoomSessionActivityImpl$Code$5 implements Runnable {
    ZoomSessionActivityImpl$Code$5(ZoomSessionActivityImpl.Code code, ZoomIDScanNextStep zoomIDScanNextStep) {
        this.code = code;
        this.step = zoomIDScanNextStep;
    }

    public void run() {
        if (this.code.activity.resultsFragment != null) {
            // The follow-up step runs only through the animation callback, so a null results
            // fragment skips it.
            this.code.activity.resultsFragment.animateOut(true, new ZoomSessionActivityImpl$Code$5$2(this));
        }
    }

    final ZoomIDScanNextStep step;
    final ZoomSessionActivityImpl.Code code;
}
