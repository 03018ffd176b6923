/*
 * Fades a CaptureFrameView's outline out. run() animates strokePaint's alpha from its current
 * value to 0 over 100 ms, and onAnimationUpdate writes back each frame and then requests a redraw.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

final class DelayedHandlerTask implements AnimatorUpdateListener, Runnable {
    private CaptureFrameView view;

    private int duration;

    DelayedHandlerTask(CaptureFrameView var1) {
        this.view = var1;
        this.duration = 100;
    }

    public final void run() {
        // strokePaint is read without a check, so this must run after the view's posted setup has
        // created it.
        ValueAnimator animation = ValueAnimator.ofInt(this.view.strokePaint.getAlpha(), 0);
        animation.setDuration((long)this.duration);
        animation.addUpdateListener(this);
        animation.start();
    }

    public final void onAnimationUpdate(ValueAnimator var1) {
        if (this.view.strokePaint == null) {
            return;
        }
        this.view.strokePaint.setAlpha(((Integer)var1.getAnimatedValue()).intValue());
        this.view.postInvalidateOnAnimation();
    }
}
