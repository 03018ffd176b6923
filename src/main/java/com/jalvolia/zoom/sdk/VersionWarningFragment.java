/*
 * Shows a fixed warning about an outdated version, with a logo, title, message and version label.
 * The action button stays disabled until a seven-second CountDownTimer finishes. Pressing the
 * button calls continueFlow on ZoomActivity, while dismissing calls onWarningDismissed(false).
 * onPause and onDismiss both cancel the timer and set it to null, so the second cancel is skipped.
 */
package com.jalvolia.zoom.sdk;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class VersionWarningFragment extends ZoomBaseFragment {
    /**
     * Null when no countdown is running. Both cancel sites check for null before calling cancel.
     */
    private CountDownTimer countDownTimer = null;

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
    }

    @Override
    protected final void onShowScreen() {
        logoView.setImageDrawable(
                ContextCompat.getDrawable(getActivity(), R.drawable.zoom_logo_big));
        logoView.setVisibility(View.VISIBLE);
        titleView.setText("Version Warning");
        setMessage("You are using an outdated version of ZoOm in a non-production App.\n\n" +
                   "Please let the application owner know that this application needs to be upgraded."
        );
        versionView.setVisibility(View.VISIBLE);
        versionView.setText("v8.12.3");
        // setLetterSpacing only exists from API 21, so older devices keep the default spacing.
        if (Build.VERSION.SDK_INT >= 21) {
            titleView.setLetterSpacing(0.05f);
        }

        final VersionWarningFragment fragment = this;

        actionButton.setText("One Moment");
        actionButton.setEnabled(false);

        // Keeps the button disabled for seven seconds so the warning gets read
        countDownTimer = new CountDownTimer(7000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                fragment.actionButton.setText("I'll Let Them Know");
                fragment.actionButton.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            // When the fragment is paused before 7000 ms, onFinish never runs, and the button
            // stays disabled unless onShowScreen starts a new timer.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected final void onDismiss() {
        // onPause may have already cancelled and cleared the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        ZoomActivity activity = (ZoomActivity)getActivity();

        if(activity != null) {
            // Passes false to the activity. Its meaning is set by ZoomActivity.
            activity.onWarningDismissed(false);
        }
    }

    @Override
    protected final void onContinue() {
        ZoomActivity activity = (ZoomActivity)getActivity();

        if(activity != null) {
            // Continuing does not cancel the timer. That only happens in onPause and onDismiss.
            activity.continueFlow();
        }
    }

    @Override
    protected final void onViewReady() {

    }
}
