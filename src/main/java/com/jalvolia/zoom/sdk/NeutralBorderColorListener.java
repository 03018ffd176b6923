/*
 * Per-frame callback for the border color animation started by NeutralColorTransitionRunnable.
 * Each update re-strokes the shared GradientDrawable with the animated color, then sets it as the
 * background of the frame, top and bottom views and invalidates them.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

class NeutralBorderColorListener implements ValueAnimator.AnimatorUpdateListener {
    NeutralBorderColorListener(NeutralColorTransitionRunnable neutralColorTransitionRunnable, GradientDrawable gradientDrawable) {
        this.outer = neutralColorTransitionRunnable;
        this.gradientDrawable = gradientDrawable;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Stroke width is the dp-scaled border width times the frame sizeRatio, cut to an int; for
        // example, 10 at ratio 1.5 gives 15.
        this.gradientDrawable.setStroke((int)(ZoomSDK.currentCustomization.frameCustomization.sizeRatio * ((float) BitmapUtil.scaleDp(ColorUtil.getBorderWidth()))), ((Integer) valueAnimator.getAnimatedValue()).intValue());
        this.outer.activity.frameView.setBackground(this.gradientDrawable);
        this.outer.activity.frameTopView.setBackground(this.gradientDrawable);
        this.outer.activity.frameBottomView.setBackground(this.gradientDrawable);
        this.outer.activity.frameView.invalidate();
        this.outer.activity.frameTopView.invalidate();
        this.outer.activity.frameBottomView.invalidate();
    }

    private NeutralColorTransitionRunnable outer;
    private GradientDrawable gradientDrawable;
}
