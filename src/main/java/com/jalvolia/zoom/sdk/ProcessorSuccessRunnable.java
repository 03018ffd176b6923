/*
 * On processor success, hides the preview and guidance views, then animates the results fragment
 * out with ProcessorSuccessFinishRunnable chained. Without a results fragment, the session is not
 * finished here.
 */
package com.jalvolia.zoom.sdk;

class ProcessorSuccessRunnable implements Runnable {
    ProcessorSuccessRunnable(ZoomSessionActivityImpl.ResultHandler handler) {
        this.dispatcher = handler;
    }

    public void run() {
        this.dispatcher.activity.previewView.setVisibility(4);
        this.dispatcher.activity.guidanceView.setVisibility(4);
        if (this.dispatcher.activity.resultsFragment != null) {
            this.dispatcher.activity.resultsFragment.animateOut(true, new ProcessorSuccessFinishRunnable(this));
        }
    }

    ZoomSessionActivityImpl.ResultHandler dispatcher;
}
