package com.jalvolia.zoom.sdk;

/**
 * The app asked for another attempt: the results animate out, then a new session starts.
 */
class ZoomSessionActivityImpl$ResultHandler$3 implements Runnable {
    ZoomSessionActivityImpl$ResultHandler$3(ZoomSessionActivityImpl.ResultHandler handler) {
        this.dispatcher = handler;
    }

    public void run() {
        if (this.dispatcher.activity.resultsFragment != null) {
            this.dispatcher.activity.resultsFragment.animateOut(false, new ZoomSessionActivityImpl$ResultHandler$3$3(this));
        }
    }

    ZoomSessionActivityImpl.ResultHandler dispatcher;
}
