/*
 * Turns a touch-down on the preview into a focus request through the activity's focusHandler,
 * ignoring any exception from it. Every event is reported as handled.
 */
package com.jalvolia.zoom.sdk;

import android.view.MotionEvent;
import android.view.View;

class PreviewFocusTouchListener implements View.OnTouchListener {
    PreviewFocusTouchListener(ZoomSessionActivityImpl zoomSessionActivityImpl) {
        this.activity = zoomSessionActivityImpl;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == 0) {
            // Only touches below the top bar and the frame's top margin are forwarded.
            if (motionEvent.getY() > ((float) (this.activity.topBarView.getHeight() + ZoomSDK.currentCustomization.frameCustomization.topMargin + 50))) {
                try {
                    this.activity.focusHandler.focusAt(motionEvent, this.activity.previewView);
                } catch (Exception ignored) {
                }
            }
        }
        return true;
    }

    private ZoomSessionActivityImpl activity;
}
