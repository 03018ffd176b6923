// Stand-in for the SDK's bundled, renamed copy of Gson's JsonArray (ak): hands on to a real
// com.google.gson.JsonArray.
package com.jalvolia.zoom.sdk.libs;

import com.google.gson.JsonArray;

public final class ak extends aj {
    public ak() {
        super(new JsonArray());
    }

    /** add(JsonElement). */
    public void ı(aj value) {
        ((JsonArray) element).add(value.element);
    }

    /** add(String). */
    public void ι(String value) {
        ((JsonArray) element).add(value);
    }
}
