// Stand-in for New Relic's Android agent instrumentation (GsonInstrumentation), which its bytecode
// plugin left in the app's network code. The agent isn't served: this serializes unmeasured.
package com.newrelic.agent.android.instrumentation;

import com.google.gson.Gson;

public final class GsonInstrumentation {
    private GsonInstrumentation() {
    }

    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }
}
