package com.jalvolia.zoom.sdk;

import android.content.Context;

/**
 * Navigation out of the session screen.
 */
final class NavUtils {
    private NavUtils() {
    }

    /** BACK leaves the session screen as the back button does. */
    static void navigate(CameraHost host, NavTarget target) {
        if (target == NavTarget.BACK) {
            host.onBackPressed();
        }
    }

    /** Drops the state loaded with the previous server settings, so the next use loads them anew. */
    static void refresh(Context context) {
        ConfigLoader.clearInstance();
    }
}
