/*
 * Reveals the ID-scan result. It makes the result container, background and view visible, then
 * fades the result view in. It also dims the screen over 300 ms after a 600 ms delay, and calls
 * onResultShown when the dimming animation ends.
 */
package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.DecelerateInterpolator;

class IdScanResultRevealRunnable implements Runnable {
    IdScanResultRevealRunnable(ZoomSessionActivityImpl zoomSessionActivityImpl, boolean z) {
        this.activity = zoomSessionActivityImpl;
        this.hideControls = z;
    }

    public void run() {
        ZoomSessionActivityImpl.access$13800(this.activity, false);
        this.activity.resultContainer.setVisibility(0);
        this.activity.resultBackground.setVisibility(0);
        this.activity.resultView.setVisibility(0);
        // When hideControls is false, the controls become GONE, the result background fades out
        // and a full flash overlay fades to 0 from 900 ms; the pending result also goes to the
        // activity.
        if (!this.hideControls) {
            this.activity.idScanControls.setVisibility(8);
            this.activity.resultBackground.animate().alpha(0.0f).setDuration(300).setStartDelay(600).setInterpolator(new DecelerateInterpolator());
            this.activity.flashOverlay.setAlpha(1.0f);
            this.activity.flashOverlay.animate().alpha(0.0f).setDuration(300).setStartDelay(900).setInterpolator(new DecelerateInterpolator());
            ZoomSessionActivityImpl.access$10900(this.activity, this.activity.pendingResult);
        }
        this.activity.resultView.animate().alpha(1.0f).setDuration(300).setStartDelay(600).setInterpolator(new DecelerateInterpolator());
        // getDimmingAlpha is treated as a 0 to 255 value and divided by 255 to get view alpha; for
        // example, 128 gives about 0.5.
        this.activity.dimmingView.animate().alpha(((float) ColorUtil.getDimmingAlpha(this.activity)) / 255.0f).setDuration(300).setStartDelay(600).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                activity.onResultShown();
            }
        });
    }

    private boolean hideControls;
    private ZoomSessionActivityImpl activity;
}
