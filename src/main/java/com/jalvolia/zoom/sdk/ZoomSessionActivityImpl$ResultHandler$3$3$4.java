package com.jalvolia.zoom.sdk;

import android.app.Fragment;

class ZoomSessionActivityImpl$ResultHandler$3$3$4 extends FragmentRunnable {
    ZoomSessionActivityImpl$ResultHandler$3$3$4(ZoomSessionActivityImpl$ResultHandler$3$3 zoomSessionActivityImpl$ResultHandler$3$3, Fragment fragment) {
        super(fragment);
        this.parent = zoomSessionActivityImpl$ResultHandler$3$3;
    }

    @Override
    public void onFragmentAttached() {
        // Removes the results fragment once it is attached, unless the activity is already
        // finishing.
        if (this.parent.runnable.dispatcher.activity.isFinishing()) {
            return;
        }
        // commitAllowingStateLoss keeps the removal from throwing if state was already saved.
        this.parent.runnable.dispatcher.activity.getFragmentManager().beginTransaction().remove(this.parent.runnable.dispatcher.activity.resultsFragment).commitAllowingStateLoss();
        ZoomSessionActivityImpl.access$6400(this.parent.runnable.dispatcher.activity);
    }

    ZoomSessionActivityImpl$ResultHandler$3$3 parent;
}
