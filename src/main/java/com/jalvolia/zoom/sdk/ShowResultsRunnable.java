/*
 * When its FragmentRunnable hook runs, replaces the fragment container's content with the
 * activity's results fragment, tagged Results and added to the zoom back stack.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

class ShowResultsRunnable extends FragmentRunnable {
    ShowResultsRunnable(ZoomSessionActivityImpl zoomSessionActivityImpl, Fragment fragment) {
        super(fragment);
        this.impl = zoomSessionActivityImpl;
    }

    @Override
    public void onFragmentAttached() {
        this.impl.getFragmentManager().beginTransaction().replace(this.impl.fragmentContainerId, this.impl.resultsFragment, "Results").addToBackStack("zoom").commit();
    }

    private ZoomSessionActivityImpl impl;
}
