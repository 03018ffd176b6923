/*
 * Fades the owner's fading view in to full alpha over 800 ms with deceleration; the
 * ViewPropertyAnimator starts without an explicit start call.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.view.animation.DecelerateInterpolator;

final class ResultFadeInRunnable extends FragmentRunnable {
    private ResultFragment owner;

    ResultFadeInRunnable(ResultFragment owner, Fragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    public final void onFragmentAttached() {
        owner.fadingView.animate()
                .alpha(1)
                .setDuration(800)
                .setStartDelay(0)
                .setInterpolator(new DecelerateInterpolator());
    }
}
