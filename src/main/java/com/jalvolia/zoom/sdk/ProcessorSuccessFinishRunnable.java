/*
 * Last step of the processor success path: finishes the session with the status of the stored
 * session result and the ID-scan status of the stored ID-scan result.
 */
package com.jalvolia.zoom.sdk;

class ProcessorSuccessFinishRunnable implements Runnable {
    ProcessorSuccessFinishRunnable(ProcessorSuccessRunnable processorSuccessRunnable) {
        this.parent = processorSuccessRunnable;
    }

    public void run() {
        this.parent.dispatcher.activity.finishSession(this.parent.dispatcher.activity.sessionResult.getStatus(), this.parent.dispatcher.activity.idScanResult.getZoomIDScanStatus());
    }

    private ProcessorSuccessRunnable parent;
}
