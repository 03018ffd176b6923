/*
 * Runs the reveal's onComplete, reached through the pulse fade listener and its parent, once the
 * fragment is attached.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class ResultRevealCompleteRunnable extends FragmentRunnable {
    private ResultPulseFadeEndListener outer;

    ResultRevealCompleteRunnable(ResultPulseFadeEndListener outer, Fragment fragment) {
        super(fragment);
        this.outer = outer;
    }

    @Override
    public final void onFragmentAttached() {
        outer.parent.onComplete.run();
    }
}
