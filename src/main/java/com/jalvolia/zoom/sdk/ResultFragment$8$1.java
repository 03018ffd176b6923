package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

/**
 * Posts the follow-up to the current thread's looper instead of running it inside the animator
 * callback.
 */
final class ResultFragment$8$1 extends AnimatorListenerAdapter {
    final ResultFragment$8 parent;

    ResultFragment$8$1(ResultFragment$8 parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        new Handler().post(new ResultFragment$8$1$5(this, parent.owner));
    }
}
