/*
 * When the result fade-out ends, it posts ResultFadeOutDoneRunnable through a Handler on the
 * current thread's Looper instead of running it inline.
 */
package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

final class ResultFadeOutEndListener extends AnimatorListenerAdapter {
    final ResultFadeOutRunnable parent;

    ResultFadeOutEndListener(ResultFadeOutRunnable parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        new Handler().post(new ResultFadeOutDoneRunnable(this, parent.owner));
    }
}
