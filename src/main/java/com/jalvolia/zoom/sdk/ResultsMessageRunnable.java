package com.jalvolia.zoom.sdk;

/**
 * Sets the results fragment's message to the stored string when run; if there is no results
 * fragment at that moment, the message is dropped.
 */
class ResultsMessageRunnable implements Runnable {
    ResultsMessageRunnable(ZoomSessionActivityImpl zoomSessionActivityImpl, String str) {
        this.activity = zoomSessionActivityImpl;
        this.message = str;
    }

    public void run() {
        if (this.activity.resultsFragment != null) {
            this.activity.resultsFragment.setMessage(this.message);
            return;
        }
    }

    private ZoomSessionActivityImpl activity;
    private String message;
}
