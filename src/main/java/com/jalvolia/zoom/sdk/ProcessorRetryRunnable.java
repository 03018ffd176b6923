package com.jalvolia.zoom.sdk;

/**
 * The app asked for another attempt: the results animate out, then a new session starts.
 */
class ProcessorRetryRunnable implements Runnable {
    ProcessorRetryRunnable(ZoomSessionActivityImpl.ResultHandler handler) {
        this.dispatcher = handler;
    }

    public void run() {
        if (this.dispatcher.activity.resultsFragment != null) {
            this.dispatcher.activity.resultsFragment.animateOut(false, new ProcessorRetryStartRunnable(this));
        }
    }

    ZoomSessionActivityImpl.ResultHandler dispatcher;
}
