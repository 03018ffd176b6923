/*
 * Processor-retry counterpart of the results removal: when its FragmentRunnable hook runs, it
 * removes the activity's results fragment and calls a static accessor on the activity, unless the
 * activity is finishing.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

class ProcessorRetryResultsRemovalRunnable extends FragmentRunnable {
    ProcessorRetryResultsRemovalRunnable(ProcessorRetryStartRunnable processorRetryStartRunnable, Fragment fragment) {
        super(fragment);
        this.parent = processorRetryStartRunnable;
    }

    @Override
    public void onFragmentAttached() {
        if (this.parent.runnable.dispatcher.activity.isFinishing()) {
            return;
        }
        this.parent.runnable.dispatcher.activity.getFragmentManager().beginTransaction().remove(this.parent.runnable.dispatcher.activity.resultsFragment).commitAllowingStateLoss();
        ZoomSessionActivityImpl.access$6400(this.parent.runnable.dispatcher.activity);
    }

    ProcessorRetryStartRunnable parent;
}
