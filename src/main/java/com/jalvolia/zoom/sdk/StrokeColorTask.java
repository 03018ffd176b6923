/*
 * Fades a CaptureFrameView's outline back in. run() animates strokePaint's alpha from its current
 * value to the alpha of the configured frame stroke colour over 100 ms, writes each frame in
 * onAnimationUpdate and requests a redraw.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

final class StrokeColorTask implements AnimatorUpdateListener, Runnable {
    private CaptureFrameView view;
    private int duration;

    StrokeColorTask(CaptureFrameView var1) {
        this.view = var1;
        this.duration = 100;
    }

    public final void run() {
        // Only the alpha changes. strokePaint must already exist, since it is read without a
        // check.
        ValueAnimator var1 = ValueAnimator.ofInt(this.view.strokePaint.getAlpha(), ColorUtil.getColorAlpha(this.view.context, ColorUtil.getFrameStrokeColor(this.view.context)));
        var1.setDuration((long)this.duration);
        var1.addUpdateListener(this);
        var1.start();
    }

    public final void onAnimationUpdate(ValueAnimator var1) {
        if (this.view.strokePaint == null) {
            return;
        }
        this.view.strokePaint.setAlpha(((Integer)var1.getAnimatedValue()).intValue());
        this.view.postInvalidateOnAnimation();
    }
}
