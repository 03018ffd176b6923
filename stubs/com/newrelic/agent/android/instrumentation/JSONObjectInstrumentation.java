// Stand-in for New Relic's Android agent instrumentation (JSONObjectInstrumentation), which its
// bytecode plugin left in the face-liveness SDK. The agent isn't served: this serializes unmeasured.
package com.newrelic.agent.android.instrumentation;

import org.json.JSONObject;

public final class JSONObjectInstrumentation {
    private JSONObjectInstrumentation() {
    }

    public static String toString(JSONObject object) {
        return object.toString();
    }
}
