/*
 * Runs when the pulse fade of the result reveal ends: it stops the looping result animation, fades
 * the background view in, and schedules onComplete 2 s later.
 */
package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

final class ResultPulseFadeEndListener extends AnimatorListenerAdapter {
    final ResultOverlayRevealRunnable parent;

    ResultPulseFadeEndListener(ResultOverlayRevealRunnable parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Unregistering before stopping keeps the loop callback out of this stop, and nulling the
        // drawable makes any restart already queued do nothing.
        if (parent.owner.animatedDrawable != null && parent.owner.animationCallback != null) {
            parent.owner.animatedDrawable.unregisterAnimationCallback(parent.owner.animationCallback);
            parent.owner.animatedDrawable.stop();
            parent.owner.animatedDrawable = null;
            parent.owner.animationCallback = null;
        }

        parent.owner.backgroundView.animate()
                .alpha(1)
                .setDuration(500)
                .setStartDelay(0)
                .start();

        // The delay gives the reveal animations time to play before onComplete runs; the Handler
        // uses the current thread's Looper.
        new Handler().postDelayed(new ResultRevealCompleteRunnable(this, parent.owner), 2000);
    }
}
