/*
 * Fades the owner's fading view to transparent over 800 ms; the end listener then hides the view
 * and runs onDone.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ObjectAnimator;
import android.app.Fragment;

final class ResultFadeOutRunnable extends FragmentRunnable {
    final ResultFragment owner;
    final Runnable onDone;

    ResultFadeOutRunnable(ResultFragment owner, Fragment fragment, Runnable onDone) {
        super(fragment);
        this.owner = owner;
        this.onDone = onDone;
    }

    @Override
    public final void onFragmentAttached() {
        // Starting from the current alpha means a view that is already part-faded does not jump
        // back to full opacity.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(owner.fadingView, "alpha", owner.fadingView.getAlpha(), 0f);
        fadeOut.setDuration(800);
        fadeOut.addListener(new ResultFadeOutEndListener(this));
        fadeOut.start();
    }
}
