/*
 * Completion callback built by IdScanNextStepRunnable; passes that parent's activity and stored
 * step to a static accessor on the activity.
 */
package com.jalvolia.zoom.sdk;

class IdScanNextStepAdvanceRunnable implements Runnable {
    IdScanNextStepAdvanceRunnable(IdScanNextStepRunnable idScanNextStepRunnable) {
        this.parent = idScanNextStepRunnable;
    }

    public void run() {
        ZoomSessionActivityImpl.access$8900(this.parent.code.activity, this.parent.step);
    }

    private IdScanNextStepRunnable parent;
}
