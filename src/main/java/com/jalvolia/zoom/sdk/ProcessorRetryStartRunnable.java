package com.jalvolia.zoom.sdk;

import android.os.Handler;

/**
 * Starts the new attempt, then removes the results fragment once the session fragment is in place.
 */
class ProcessorRetryStartRunnable implements Runnable {
    ProcessorRetryStartRunnable(ProcessorRetryRunnable runnable) {
        this.runnable = runnable;
    }

    public void run() {
        ZoomSessionActivityImpl activity = this.runnable.dispatcher.activity;
        if (activity.isFinishing()) {
            return;
        }
        activity.showNextScreen();
        new Handler().postDelayed(new ProcessorRetryResultsRemovalRunnable(this, activity.resultsFragment), 1000);
    }

    ProcessorRetryRunnable runnable;
}
