/*
 * Wraps one static accessor call on the session activity in a Runnable, so the caller can run it
 * later.
 */
package com.jalvolia.zoom.sdk;

class ActivitySessionStartRunnable implements Runnable {
    ActivitySessionStartRunnable(final ZoomSessionActivityImpl activity) {
        this.activity = activity;
    }

    @Override public void run() {
        ZoomSessionActivityImpl.access$16200(activity);
    }

    private ZoomSessionActivityImpl activity;
}
