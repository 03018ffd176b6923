/*
 * Finishes an identity-check result: it runs onFinish first, then cross-fades the fading view out
 * and the fade-in view in.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.view.animation.DecelerateInterpolator;

final class ResultIdentityCheckFinishRunnable extends FragmentRunnable {
    private ResultProgressEndListener outer;

    ResultIdentityCheckFinishRunnable(ResultProgressEndListener outer, Fragment fragment) {
        super(fragment);
        this.outer = outer;
    }

    @Override
    public final void onFragmentAttached() {
        outer.parent.onFinish.run();

        // Both fades use 600 ms with the same interpolator, so they end together; the
        // ViewPropertyAnimators start without an explicit start call.
        outer.parent.owner.fadingView.animate()
                .alpha(0)
                .setDuration(600)
                .setStartDelay(0)
                .setInterpolator(new DecelerateInterpolator());
        outer.parent.owner.fadeInView.animate()
                .alpha(1)
                .setDuration(600)
                .setStartDelay(0)
                .setInterpolator(new DecelerateInterpolator());
    }
}
