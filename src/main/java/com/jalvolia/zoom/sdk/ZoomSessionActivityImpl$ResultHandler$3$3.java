package com.jalvolia.zoom.sdk;

import android.os.Handler;

/**
 * Starts the new attempt, then removes the results fragment once the session fragment is in place.
 */
class ZoomSessionActivityImpl$ResultHandler$3$3 implements Runnable {
    ZoomSessionActivityImpl$ResultHandler$3$3(ZoomSessionActivityImpl$ResultHandler$3 runnable) {
        this.runnable = runnable;
    }

    public void run() {
        ZoomSessionActivityImpl activity = this.runnable.dispatcher.activity;
        if (activity.isFinishing()) {
            return;
        }
        activity.showNextScreen();
        new Handler().postDelayed(new ZoomSessionActivityImpl$ResultHandler$3$3$4(this, activity.resultsFragment), 1000);
    }

    ZoomSessionActivityImpl$ResultHandler$3 runnable;
}
