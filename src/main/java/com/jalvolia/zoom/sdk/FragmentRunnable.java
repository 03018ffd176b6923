/*
 * Runs onFragmentAttached only if the fragment is still reachable and added when the task runs.
 * The weak reference lets the fragment be collected while the task waits.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;

import java.lang.ref.WeakReference;

abstract class FragmentRunnable implements Runnable {
    private WeakReference<Fragment> fragmentRef;

    abstract void onFragmentAttached();

    FragmentRunnable(Fragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public void run() {
        Fragment fragment = this.fragmentRef.get();
        if (fragment != null && fragment.isAdded()) {
            onFragmentAttached();
        }
    }
}
