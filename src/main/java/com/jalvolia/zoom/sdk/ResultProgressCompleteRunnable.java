/*
 * Completes the result progress bar: it ends any running progress animator, then animates progress
 * from its current value to 100000 in 500 ms. A ResultProgressEndListener on that animation picks
 * the next step from reverse and onFinish.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ObjectAnimator;
import android.app.Fragment;

final class ResultProgressCompleteRunnable extends FragmentRunnable {
    final ResultFragment owner;
    final boolean reverse;
    final Runnable onFinish;

    ResultProgressCompleteRunnable(ResultFragment owner, Fragment fragment, boolean reverse, Runnable onFinish) {
        super(fragment);
        this.owner = owner;
        this.reverse = reverse;
        this.onFinish = onFinish;
    }

    @Override
    public final void onFragmentAttached() {
        // end() jumps the old animator to its final value and fires its end listeners before the
        // new animator replaces it.
        if (owner.progressAnimator != null) {
            owner.progressAnimator.end();
            owner.progressAnimator = null;
        }

        owner.progressAnimator = ObjectAnimator.ofInt(owner.progressBar, "progress", owner.progressBar.getProgress(), 100000);
        owner.progressAnimator.setDuration(500);
        owner.progressAnimator.addListener(new ResultProgressEndListener(this));
        owner.progressAnimator.start();
    }
}
