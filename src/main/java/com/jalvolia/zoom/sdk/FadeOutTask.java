/*
 * Fades a SlideBackdropView's ovals out by taking the fill and stroke alpha from their current
 * values to 0 over 400 ms. run() starts both animators together; this class handles the fill
 * frames and an anonymous listener handles the stroke frames.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

final class FadeOutTask implements AnimatorUpdateListener, Runnable {
    private int duration;
    final SlideBackdropView owner;

    FadeOutTask(SlideBackdropView var1) {
        this.owner = var1;
        this.duration = 400;
    }

    public final void run() {
        // Both paints are read without null checks, so they must exist before run is called.
        ValueAnimator fillAnimation = ValueAnimator.ofInt(this.owner.fillPaint.getAlpha(), 0);
        fillAnimation.setDuration((long)this.duration);
        fillAnimation.addUpdateListener(this);
        ValueAnimator strokeAnimation = ValueAnimator.ofInt(this.owner.strokePaint.getAlpha(), 0);
        strokeAnimation.setDuration((long)this.duration);
        strokeAnimation.addUpdateListener(new AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator animation) {
                if (FadeOutTask.this.owner.strokePaint == null) {
                   return;
                }
                FadeOutTask.this.owner.strokePaint.setAlpha(((Integer)animation.getAnimatedValue()).intValue());
                FadeOutTask.this.owner.postInvalidateOnAnimation();
            }
        });


        fillAnimation.start();
        strokeAnimation.start();
    }

    public final void onAnimationUpdate(ValueAnimator animation) {
        if (this.owner.fillPaint == null) {
            return;
        }
        // No redraw is requested here; the stroke animator, started alongside with the same
        // duration, posts the redraws for both paints.
        this.owner.fillPaint.setAlpha(((Integer)animation.getAnimatedValue()).intValue());
    }
}
