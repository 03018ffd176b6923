package com.jalvolia.zoom.sdk;

import android.app.Fragment;

/**
 * Runs the finish callback, but only while the fragment is still attached.
 */
final class ResultFragment$5$3$1 extends FragmentRunnable {
    private ResultFragment$5$3 outer;

    ResultFragment$5$3$1(ResultFragment$5$3 outer, Fragment fragment) {
        super(fragment);
        this.outer = outer;
    }

    @Override
    public final void onFragmentAttached() {
        outer.parent.onFinish.run();
    }
}
