package com.jalvolia.zoom.sdk;

class ZoomSessionActivityImpl$ResultHandler$1$3 implements Runnable {
    ZoomSessionActivityImpl$ResultHandler$1$3(ZoomSessionActivityImpl$ResultHandler$1 zoomSessionActivityImpl$ResultHandler$1) {
        this.parent = zoomSessionActivityImpl$ResultHandler$1;
    }

    /**
     * Assumes sessionResult and idScanResult are both set by the time the results fragment has
     * animated out.
     */
    public void run() {
        this.parent.dispatcher.activity.finishSession(this.parent.dispatcher.activity.sessionResult.getStatus(), this.parent.dispatcher.activity.idScanResult.getZoomIDScanStatus());
    }

    private ZoomSessionActivityImpl$ResultHandler$1 parent;
}
