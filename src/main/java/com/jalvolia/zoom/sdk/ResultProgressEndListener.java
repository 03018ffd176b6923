/*
 * Chooses what follows the completed progress bar, in three exclusive cases. With reverse set it
 * transitions out and then, as the Runnable it passes, runs onFinish. For an identity check it
 * transitions out with ResultIdentityCheckFinishRunnable. Otherwise it fades the result view out,
 * then runs onFinish.
 */
package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;

final class ResultProgressEndListener extends AnimatorListenerAdapter implements Runnable {
    final ResultProgressCompleteRunnable parent;

    ResultProgressEndListener(ResultProgressCompleteRunnable parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (parent.reverse) {
            parent.owner.transitionOut(true, this);

            return;
        }

        // Bundle.getBoolean returns false when the isIdentityCheck key is absent.
        if (parent.owner.getArguments().getBoolean("isIdentityCheck")) {
            parent.owner.transitionOut(false, new ResultIdentityCheckFinishRunnable(this, parent.owner));
            return;
        }

        ResultFragment owner = parent.owner;
        ResultFinishRunnable task = new ResultFinishRunnable(this, parent.owner);
        Activity activity = owner.getActivity();
        // With no activity nothing is scheduled, so onFinish is not called in this case.
        if (activity != null) {
            activity.runOnUiThread(new ResultFadeOutRunnable(owner, owner, task));
        }
    }

    @Override
    public final void run() {
        parent.onFinish.run();
    }
}
