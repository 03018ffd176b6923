package com.jalvolia.zoom.sdk;

import android.app.Fragment;

/**
 * Runs the completion callback, only if the fragment is still attached.
 */
final class ResultFragment$9$5$5 extends FragmentRunnable {
    private ResultFragment$9$5 outer;

    ResultFragment$9$5$5(ResultFragment$9$5 outer, Fragment fragment) {
        super(fragment);
        this.outer = outer;
    }

    @Override
    public final void onFragmentAttached() {
        outer.parent.onComplete.run();
    }
}
