// Stand-in for the LaunchDarkly feature-flag client, which isn't served and whose flag server
// can't be had here. It starts at once with no flag values, so every variation call reads the
// default its caller gives, for whichever user is identified, unless a test has set the flag in testFlags.
package com.launchdarkly.android;

import android.app.Application;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

public final class LDClient {
    /** Flag values set by tests only (by flag key); the app never writes them. */
    public static final Map<String, Object> testFlags = new ConcurrentHashMap<>();

    private volatile LDUser user;

    private LDClient(LDUser user) {
        this.user = user;
    }

    public static LDClient init(Application application, LDConfig config, LDUser user, int startWaitSeconds) {
        return new LDClient(user);
    }

    public Boolean boolVariation(String flagKey, Boolean fallback) {
        Object value = testFlags.get(flagKey);
        return value instanceof Boolean ? (Boolean) value : fallback;
    }

    public String stringVariation(String flagKey, String fallback) {
        Object value = testFlags.get(flagKey);
        return value instanceof String ? (String) value : fallback;
    }

    public boolean isInitialized() {
        return true;
    }

    public Future<Void> identify(LDUser user) {
        this.user = user;
        return CompletableFuture.completedFuture(null);
    }
}
