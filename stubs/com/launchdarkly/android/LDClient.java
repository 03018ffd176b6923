// Stand-in for the LaunchDarkly feature-flag client, which isn't served and whose flag server
// can't be had here. It starts at once with no flag values, so every variation call reads the
// default its caller gives, for whichever user is identified.
package com.launchdarkly.android;

import android.app.Application;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class LDClient {
    private volatile LDUser user;

    private LDClient(LDUser user) {
        this.user = user;
    }

    public static LDClient init(Application application, LDConfig config, LDUser user, int startWaitSeconds) {
        return new LDClient(user);
    }

    public Boolean boolVariation(String flagKey, Boolean fallback) {
        return fallback;
    }

    public String stringVariation(String flagKey, String fallback) {
        return fallback;
    }

    public boolean isInitialized() {
        return true;
    }

    public Future<Void> identify(LDUser user) {
        this.user = user;
        return CompletableFuture.completedFuture(null);
    }
}
