/*
 * Keeps the result fragment's animated drawable looping: each time it ends, a
 * ResultAnimationRestartRunnable is posted to the start runnable's handler, and that runnable
 * starts the drawable again.
 */
package com.jalvolia.zoom.sdk;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

final class ResultAnimationLoopCallback extends Animatable2Compat.AnimationCallback {
    final ResultAnimationStartRunnable parent;

    ResultAnimationLoopCallback(ResultAnimationStartRunnable parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        this.parent.handler.post(new ResultAnimationRestartRunnable(this, this.parent.owner));
    }
}
