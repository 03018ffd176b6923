/*
 * Starts the failed-check flow by animating the results fragment out with a
 * FailedCheckRetryRunnable chained; with no results fragment nothing happens.
 */
package com.jalvolia.zoom.sdk;

class FailedCheckRunnable implements Runnable {
    FailedCheckRunnable(ZoomSessionActivityImpl.Code code) {
        this.code = code;
    }

    public void run() {
        if (this.code.activity.resultsFragment != null) {
            this.code.activity.resultsFragment.animateOut(false, new FailedCheckRetryRunnable(this));
        }
    }

    ZoomSessionActivityImpl.Code code;
}
