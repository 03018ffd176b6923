/*
 * Animates the result progress bar from its current value to 3000 over 3000 ms. The animator is
 * kept on the owner so that ResultProgressCompleteRunnable can end and replace it.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ObjectAnimator;
import android.app.Fragment;

final class ResultProgressStartRunnable extends FragmentRunnable {
    private ResultFragment owner;

    ResultProgressStartRunnable(ResultFragment owner, Fragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    public final void onFragmentAttached() {
        owner.progressAnimator = ObjectAnimator.ofInt(owner.progressBar, "progress", owner.progressBar.getProgress(), 3000);
        owner.progressAnimator.setDuration(3000);
        owner.progressAnimator.start();
    }
}
