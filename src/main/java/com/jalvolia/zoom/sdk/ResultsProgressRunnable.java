package com.jalvolia.zoom.sdk;

/**
 * Passes the stored progress value to the results fragment when run; if there is no results
 * fragment at that moment, the value is dropped.
 */
class ResultsProgressRunnable implements Runnable {
    ResultsProgressRunnable(ZoomSessionActivityImpl zoomSessionActivityImpl, float f5) {
        this.activity = zoomSessionActivityImpl;
        this.scale = f5;
    }

    public void run() {
        if (this.activity.resultsFragment != null) {
            this.activity.resultsFragment.setProgress(this.scale);
            return;
        }
    }

    private ZoomSessionActivityImpl activity;
    private float scale;
}
