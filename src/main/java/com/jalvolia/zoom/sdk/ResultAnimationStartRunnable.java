/*
 * Shows the owner's animated drawable in its image view, registers a loop callback, and starts the
 * drawable; ResultAnimationLoopCallback reuses this runnable's handler and owner.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.os.Handler;

final class ResultAnimationStartRunnable extends FragmentRunnable {
    final ResultFragment owner;
    final Handler handler;

    ResultAnimationStartRunnable(ResultFragment owner, Fragment fragment, Handler handler) {
        super(fragment);
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public final void onFragmentAttached() {
        owner.imageView.setImageDrawable(owner.animatedDrawable);
        // The callback is kept on the owner so that ResultPulseFadeEndListener can unregister it
        // later and end the loop.
        owner.animationCallback = new ResultAnimationLoopCallback(this);
        owner.animatedDrawable.registerAnimationCallback(owner.animationCallback);
        owner.animatedDrawable.start();
    }
}
