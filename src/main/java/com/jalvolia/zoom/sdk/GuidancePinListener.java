/*
 * When an animation ends, fixes the guidance view in place. It sets new layout params whose
 * margins are the view's current left, top, right and bottom edges.
 */
package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.widget.RelativeLayout;

class GuidancePinListener extends AnimatorListenerAdapter {
    GuidancePinListener(ZoomSessionActivityImpl zoomSessionActivityImpl, Activity activity) {
        this.impl = zoomSessionActivityImpl;
        this.activity = activity;
    }

    public void onAnimationEnd(Animator animator) {
        // Nothing is changed once the activity is destroyed. Any exception from the layout change
        // goes to CrashReporter instead of leaving the animation callback.
        try {
            if (!ActivityUtil.isDestroyed(this.activity)) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, 0);
                layoutParams.setMargins(this.impl.guidanceView.getLeft(), this.impl.guidanceView.getTop(), this.impl.guidanceView.getRight(), this.impl.guidanceView.getBottom());
                this.impl.guidanceView.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    private Activity activity;
    private ZoomSessionActivityImpl impl;
}
