package com.jalvolia.zoom.sdk;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * Called when the drawable animation ends; the restart is posted to the handler, not done inside
 * the callback.
 */
final class ResultFragment$4$4 extends Animatable2Compat.AnimationCallback {
    final ResultFragment$4 parent;

    ResultFragment$4$4(ResultFragment$4 parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        this.parent.handler.post(new ResultFragment$4$4$1(this, this.parent.owner));
    }
}
