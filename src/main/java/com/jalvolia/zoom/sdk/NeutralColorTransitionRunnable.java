/*
 * Switches the session screen to neutral colors over one second. run prepares the activity and
 * swaps in the alternate branding image when one is set. It then starts two ARGB animators: one
 * from the overlay background color to white, drawn onto the background view by this class's own
 * update callback, and one from the border color to the neutral border color, drawn by
 * NeutralBorderColorListener. Last, it refreshes the guidance and retry fragments and notifies the
 * session listener, each only when it exists.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

class NeutralColorTransitionRunnable implements ValueAnimator.AnimatorUpdateListener, Runnable {
    NeutralColorTransitionRunnable(final ZoomSessionActivityImpl zoomSessionActivityImpl) {
        this.activity = zoomSessionActivityImpl;
    }

    @Override public void run() {
        this.activity.prepareColorTransition();

        if (ZoomSDK.hasAlternateCustomization()) {
            // A brandingImage of 0 is not a resource id, so the current image is kept.
            if (ZoomSDK.alternateCustomization.overlayCustomization.brandingImage != 0) {
                this.activity.brandingImageView.setImageDrawable(ContextCompat.getDrawable(this.activity, ZoomSDK.alternateCustomization.overlayCustomization.brandingImage));
            }
        }

        // animate background color
        ValueAnimator bkgRgbToNeuAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), ColorUtil.resolveColor(this.activity, ZoomSDK.currentCustomization.overlayCustomization.backgroundColor), Color.WHITE);
        bkgRgbToNeuAnimation.setDuration(1000);
        bkgRgbToNeuAnimation.addUpdateListener(this);
        bkgRgbToNeuAnimation.start();

        // animate frame border color
        GradientDrawable gradientDrawable = ((GradientDrawable) this.activity.frameView.getBackground());
        ValueAnimator bkgColorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), ColorUtil.resolveColor(this.activity, ZoomSDK.currentCustomization.frameCustomization.borderColor), ColorUtil.getNeutralBorderColor(this.activity));
        bkgColorAnimation.setDuration(1000);
        bkgColorAnimation.addUpdateListener(new NeutralBorderColorListener(this, gradientDrawable));
        bkgColorAnimation.start();

        if (this.activity.guidanceFragment != null) {
            this.activity.guidanceFragment.updateColors();
        }
        if (this.activity.retryFragment != null) {
            this.activity.retryFragment.updateColors();
        }
        if (ZoomSessionActivity.sessionListener != null) {
            this.activity.notifySessionListener();
        }

    }

    @Override public void onAnimationUpdate(ValueAnimator lastAnimator) {
        this.activity.backgroundView.setBackgroundColor((Integer) lastAnimator.getAnimatedValue());
        this.activity.backgroundView.invalidate();
    }

    ZoomSessionActivityImpl activity;
}
