/*
 * Starts the owner fragment's animated drawable again in onFragmentAttached, which closes one turn
 * of the loop that ResultAnimationLoopCallback drives.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class ResultAnimationRestartRunnable extends FragmentRunnable {
    private ResultAnimationLoopCallback callback;

    ResultAnimationRestartRunnable(ResultAnimationLoopCallback callback, Fragment fragment) {
        super(fragment);
        this.callback = callback;
    }

    @Override
    public final void onFragmentAttached() {
        // ResultPulseFadeEndListener sets the drawable to null when the result is revealed, so any
        // restart still queued stops here.
        if (callback.parent.owner.animatedDrawable == null) {
            return;
        }
        callback.parent.owner.animatedDrawable.start();
    }
}
