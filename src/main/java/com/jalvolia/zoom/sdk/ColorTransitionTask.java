/*
 * Moves a SlideBackdropView from its current oval colours to the configured ones while washing its
 * drawable in white. run() starts three 1000 ms animators together: one for the fill colour, one
 * for the stroke colour and one for the colour-filter strength. This class's own onAnimationUpdate
 * handles the fill colour, and anonymous listeners handle the other two. Each listener writes into
 * the owner's paints or drawable and requests a redraw, so the view repaints as the values change.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.graphics.PorterDuff;

final class ColorTransitionTask implements AnimatorUpdateListener, Runnable {
    final SlideBackdropView owner;

    ColorTransitionTask(SlideBackdropView var1) {
        this.owner = var1;
    }

    public final void run() {
        // run() reads the current fill and stroke colours without null checks, so the owner's
        // paints must exist before it runs. ArgbEvaluator blends each ARGB channel separately
        // between the start and end colours.
        ValueAnimator fillAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), this.owner.fillPaint.getColor(), ColorUtil.getOvalFillColor(this.owner.context));
        fillAnimation.setDuration(1000L);
        fillAnimation.addUpdateListener(this);
        fillAnimation.start();

        ValueAnimator strokeAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), this.owner.strokePaint.getColor(), ColorUtil.getOvalStrokeColor(this.owner.context));
        strokeAnimation.setDuration(1000L);

        strokeAnimation.addUpdateListener(new AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator animation) {
                if (owner.strokePaint == null) {
                   return;
                }
                owner.strokePaint.setColor(((Integer)animation.getAnimatedValue()).intValue());
                owner.postInvalidateOnAnimation();
            }
        });

        strokeAnimation.start();

        // The tint strength climbs from 0 to 1, so the white wash grows over the second.
        ValueAnimator filterAnimation = ObjectAnimator.ofFloat(0.0F, 1.0F);
        filterAnimation.setDuration(1000L);

        filterAnimation.addUpdateListener(new AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator animation) {
                if (owner.drawable == null) {
                   return;
                }
                float value = (float)animation.getAnimatedValue();
                // As an ARGB int, -1 has every bit set, which is opaque white; colorWithAlpha
                // receives it together with the animated strength.
                int filterColor = ColorUtil.colorWithAlpha(-1, value);
                // SRC_ATOP paints the tint only where the drawable already has pixels, so its
                // transparent areas stay clear.
                owner.drawable.setColorFilter(filterColor, PorterDuff.Mode.SRC_ATOP);
                // At strength 0, which is the first frame, the filter is removed outright instead
                // of applying a zero-strength tint.
                if (value == 0.0f) {
                   owner.drawable.setColorFilter(null);
                }

                owner.postInvalidateOnAnimation();
            }
        });

        filterAnimation.start();
    }

    public final void onAnimationUpdate(ValueAnimator animation) {
        if (this.owner.fillPaint == null) {
            return;
        }
        this.owner.fillPaint.setColor(((Integer)animation.getAnimatedValue()).intValue());
        this.owner.postInvalidateOnAnimation();
    }
}
