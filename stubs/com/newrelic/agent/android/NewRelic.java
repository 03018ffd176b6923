// Stand-in for New Relic's Android agent, which isn't served and reports to a server that can't be
// had here: the agent is set up with the app's token and started, and measures nothing.
package com.newrelic.agent.android;

import android.content.Context;

public final class NewRelic {
    private NewRelic() {
    }

    public static NewRelic withApplicationToken(String applicationToken) {
        return new NewRelic();
    }

    public void start(Context context) {
    }
}
