// Stand-in for the SDK's bundled, renamed copy of Gson's JsonNull: holds the real
// com.google.gson.JsonNull.
package com.jalvolia.zoom.sdk.libs;

public final class JsonNull extends aj {
    public static final JsonNull INSTANCE = new JsonNull();

    private JsonNull() {
        super(com.google.gson.JsonNull.INSTANCE);
    }
}
