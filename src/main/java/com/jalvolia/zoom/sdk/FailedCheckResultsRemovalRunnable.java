/*
 * Second stage of the failed-check retry flow: when its FragmentRunnable hook runs, it removes the
 * activity's results fragment and then calls a static accessor on the activity.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

class FailedCheckResultsRemovalRunnable extends FragmentRunnable {
    FailedCheckResultsRemovalRunnable(FailedCheckRetryRunnable failedCheckRetryRunnable, Fragment fragment) {
        super(fragment);
        this.parent = failedCheckRetryRunnable;
    }

    @Override
    void onFragmentAttached() {
        // Nothing is done once the activity is finishing.
        if (this.parent.runnable.code.activity.isFinishing()) {
            return;
        }
        // commitAllowingStateLoss lets the removal go through even after the activity's state has
        // been saved.
        this.parent.runnable.code.activity.getFragmentManager().beginTransaction().remove(this.parent.runnable.code.activity.resultsFragment).commitAllowingStateLoss();
        ZoomSessionActivityImpl.access$6400(this.parent.runnable.code.activity);
    }

    FailedCheckRetryRunnable parent;
}
