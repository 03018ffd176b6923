/*
 * Runs once the results fragment's animate-out has been started after a failed check, and picks
 * the next screen from the current customization. With both the retry screen and the retry prompt
 * disabled, it builds a fresh SessionFragment with a null reason and shows it at once. Otherwise
 * it records a failed attempt and adds a RetryFragment tagged RetryZoom to the fragment container.
 * In both branches a FailedCheckResultsRemovalRunnable is posted to remove the old results
 * fragment.
 */
package com.jalvolia.zoom.sdk;

import android.os.Bundle;
import android.os.Handler;

class FailedCheckRetryRunnable implements Runnable {
    FailedCheckRetryRunnable(FailedCheckRunnable failedCheckRunnable) {
        this.runnable = failedCheckRunnable;
    }

    public void run() {
        if (this.runnable.code.activity.isFinishing()) {
            return;
        }
        if (SessionUtil.isLockedOut(this.runnable.code.activity)) {
            ZoomSessionActivityImpl.access$5000(this.runnable.code.activity, ZoomSessionStatus.LOCKED_OUT);
        }
        if (!ZoomSDK.currentCustomization.enableRetryScreen && !ZoomSDK.currentCustomization.enableRetryPrompt) {
            ZoomSessionActivityImpl.access$9600(this.runnable.code.activity);
            PhoenixNative.c();
            this.runnable.code.activity.sessionFragment = new SessionFragment();
            Bundle bundle = new Bundle();
            bundle.putString("reason", null);
            this.runnable.code.activity.sessionFragment.setArguments(bundle);
            this.runnable.code.activity.showSessionFragment();
        } else {
            SessionUtil.recordFailedAttempt(this.runnable.code.activity);
            this.runnable.code.activity.retryFragment = new RetryFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putBoolean("RetryWarningFlag", false);
            bundle2.putBoolean("zoomTimeout", false);
            this.runnable.code.activity.retryFragment.setArguments(bundle2);
            this.runnable.code.activity.getFragmentManager().beginTransaction().add(this.runnable.code.activity.fragmentContainerId, this.runnable.code.activity.retryFragment, "RetryZoom").commit();
        }
        // The removal is delayed 1000 ms, so it comes after the next fragment has been requested
        // above.
        new Handler().postDelayed(new FailedCheckResultsRemovalRunnable(this, this.runnable.code.activity.resultsFragment), 1000);
    }

    FailedCheckRunnable runnable;
}
