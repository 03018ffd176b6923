/*
 * Animates the results fragment out and hands it an IdScanNextStepAdvanceRunnable that reads this
 * step. With no results fragment, nothing runs and the step is not passed on.
 */
package com.jalvolia.zoom.sdk;

class IdScanNextStepRunnable implements Runnable {
    IdScanNextStepRunnable(ZoomSessionActivityImpl.Code code, ZoomIDScanNextStep zoomIDScanNextStep) {
        this.code = code;
        this.step = zoomIDScanNextStep;
    }

    public void run() {
        if (this.code.activity.resultsFragment != null) {
            this.code.activity.resultsFragment.animateOut(true, new IdScanNextStepAdvanceRunnable(this));
        }
    }

    final ZoomIDScanNextStep step;
    final ZoomSessionActivityImpl.Code code;
}
