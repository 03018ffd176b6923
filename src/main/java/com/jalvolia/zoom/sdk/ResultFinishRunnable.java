/*
 * Runs the onFinish of the ResultProgressCompleteRunnable that is reachable through the given end
 * listener, once the fragment is attached.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class ResultFinishRunnable extends FragmentRunnable {
    private ResultProgressEndListener outer;

    ResultFinishRunnable(ResultProgressEndListener outer, Fragment fragment) {
        super(fragment);
        this.outer = outer;
    }

    @Override
    public final void onFragmentAttached() {
        outer.parent.onFinish.run();
    }
}
