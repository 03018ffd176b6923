// Stand-in for the SDK's bundled, renamed copy of Gson's internal Primitives: hands on to the real
// com.google.gson.internal.Primitives.
package com.jalvolia.zoom.sdk.libs;

public final class Primitives {
    private Primitives() {
    }

    public static <T> Class<T> wrap(Class<T> type) {
        return com.google.gson.internal.Primitives.wrap(type);
    }
}
