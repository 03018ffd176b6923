/*
 * Removes the results fragment when its FragmentRunnable hook runs, and does nothing while the
 * activity is finishing. The static accessor on the activity is still called when there is no
 * results fragment to remove.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

class ResultsRemovalRunnable extends FragmentRunnable {
    ResultsRemovalRunnable(ZoomSessionActivityImpl zoomSessionActivityImpl, Fragment fragment) {
        super(fragment);
        this.impl = zoomSessionActivityImpl;
    }

    @Override
    public void onFragmentAttached() {
        if (this.impl.isFinishing()) {
            return;
        }
        FragmentManager fragmentManager = this.impl.getFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        if (!(this.impl.resultsFragment == null || this.impl.isFinishing())) {
            // commitAllowingStateLoss lets this removal proceed after state has been saved.
            beginTransaction.remove(this.impl.resultsFragment).commitAllowingStateLoss();
        }
        ZoomSessionActivityImpl.access$6400(this.impl);
    }

    private ZoomSessionActivityImpl impl;
}
