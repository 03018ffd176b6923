package com.jalvolia.zoom.sdk;

/**
 * What the retry and version-warning screens ask of the session activity that hosts them.
 */
interface ZoomActivity {
    void onRetryFinished(boolean timedOut);

    void showNextScreen();

    void onWarningDismissed(boolean dismissed);

    void continueFlow();
}
