// Stand-in for the SDK's bundled, renamed copy of Gson's JsonObject (ar): hands on to a real
// com.google.gson.JsonObject.
package com.jalvolia.zoom.sdk.libs;

import com.google.gson.JsonObject;

public final class ar extends aj {
    public ar() {
        super(new JsonObject());
    }

    /** addProperty(String, String). */
    public void ɩ(String name, String value) {
        ((JsonObject) element).addProperty(name, value);
    }

    /** addProperty(String, Number). */
    public void ǃ(String name, Number value) {
        ((JsonObject) element).addProperty(name, value);
    }

    /** add(String, JsonElement). */
    public void ι(String name, aj value) {
        ((JsonObject) element).add(name, value.element);
    }
}
