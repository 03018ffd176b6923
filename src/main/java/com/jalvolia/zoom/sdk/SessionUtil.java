package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts failed session attempts on this device and locks further sessions out once the limit the
 * licence server set is reached.
 */
final class SessionUtil {
    private static final String PREFERENCES = "zoom_session_attempts";
    private static final String FAILED_ATTEMPTS = "failedAttempts";
    private static final String ATTEMPT_LIMIT = "attemptLimit";
    /** The limit until the server has sent one. */
    private static final int DEFAULT_ATTEMPT_LIMIT = 5;

    private SessionUtil() {
    }

    static void applyRetryCount(Context context, int retryCount) {
        preferences(context).edit().putInt(ATTEMPT_LIMIT, retryCount).apply();
    }

    static boolean isLockedOut(Context context) {
        SharedPreferences preferences = preferences(context);
        return preferences.getInt(FAILED_ATTEMPTS, 0) >= preferences.getInt(ATTEMPT_LIMIT, DEFAULT_ATTEMPT_LIMIT);
    }

    static void recordFailedAttempt(Context context) {
        SharedPreferences preferences = preferences(context);
        preferences.edit().putInt(FAILED_ATTEMPTS, preferences.getInt(FAILED_ATTEMPTS, 0) + 1).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
