package com.jalvolia.zoom.sdk;

class ZoomSessionActivityImpl$Code$1 implements Runnable {
    ZoomSessionActivityImpl$Code$1(ZoomSessionActivityImpl.Code code) {
        this.code = code;
    }

    public void run() {
        // Animation and the retry flow run only while a results fragment exists.
        if (this.code.activity.resultsFragment != null) {
            this.code.activity.resultsFragment.animateOut(false, new ZoomSessionActivityImpl$Code$1$2(this));
        }
    }

    ZoomSessionActivityImpl.Code code;
}
