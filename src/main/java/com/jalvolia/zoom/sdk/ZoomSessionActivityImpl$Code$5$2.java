package com.jalvolia.zoom.sdk;

class ZoomSessionActivityImpl$Code$5$2 implements Runnable {
    ZoomSessionActivityImpl$Code$5$2(ZoomSessionActivityImpl$Code$5 zoomSessionActivityImpl$Code$5) {
        this.parent = zoomSessionActivityImpl$Code$5;
    }

    /**
     * Moves on to the given ID-scan step after the results fragment finishes animating out.
     */
    public void run() {
        ZoomSessionActivityImpl.access$8900(this.parent.code.activity, this.parent.step);
    }

    private ZoomSessionActivityImpl$Code$5 parent;
}
